/*
 * Decides at import time what EnableMicroException pulls in. When feign's ErrorDecoder is on the
 * classpath, it imports FeignExceptionConfigure and takes isApiService from the annotation's
 * apiService attribute. Otherwise it imports nothing and isApiService stays true. Either way, the
 * value is published as the isApiService system property before the import list is returned.
 */
package com.brivitra.commons.exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;

/**
 * {@link EnableMicroException} 的实现。
 */
public class MicroExceptionConfigurationSelector implements ImportSelector {

    private static final Logger log =
            LoggerFactory.getLogger(MicroExceptionConfigurationSelector.class);

    private final String FEGIN_CONFIGURE_CLASS = "com.brivitra.commons.exception.feign.FeignExceptionConfigure";



    /**
     * {@inheritDoc}
     */
    @Override
    public String[] selectImports(AnnotationMetadata importingClassMetadata) {
        List<String> clazzs = new ArrayList<>();
        boolean isApiService = true;
        try {
            // Loading by name only tests whether feign is present; a ClassNotFoundException skips
            // the attribute read and the import below.
            Class.forName("feign.codec.ErrorDecoder");
            // 解析api标识
            Map<String, Object> attributeMap = importingClassMetadata
                    .getAnnotationAttributes(EnableMicroException.class.getName());
            AnnotationAttributes attributes = AnnotationAttributes.fromMap(attributeMap);
            isApiService = attributes.getBoolean("apiService");
            clazzs.add(FEGIN_CONFIGURE_CLASS);

        } catch (ClassNotFoundException e) {
            log.warn("fegin包不存在，默认为单体项目", e);
        }
        // 设置系统属性isApiService
        System.setProperty("isApiService",String.valueOf(isApiService));
        // The array is empty when feign is absent, so no extra configuration gets registered.
        return clazzs.toArray(new String[0]);
    }
}
