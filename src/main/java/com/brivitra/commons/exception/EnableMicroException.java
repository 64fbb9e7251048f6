package com.brivitra.commons.exception;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * 微服务异常处理相关的注解。
 *
 * <pre class="code">
 * &#064;Configuration
 * &#064;EnableMicroException
 * public class MyConfiguration {
 * }
 * </pre>
 *
 * 如果项目中依赖了fegin包,则导入fegin异常解析配置,并按 apiService 设置系统属性 isApiService.<br>
 * 如果没有fegin包,isApiService 为 true.
 *
 * @see MicroExceptionConfigurationSelector
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Documented
@Configuration
@Import(MicroExceptionConfigurationSelector.class)
public @interface EnableMicroException {

    /**
     * 异常处理的作用，是在api服务还是非api服务（其它服务）。默认为非api服务。
     *
     * @return 是否为微服务api包。
     */
    boolean apiService() default false;

}
