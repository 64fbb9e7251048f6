/*
 * Builds and checks MD5 signatures over a parameter set, given either as a Map or as a bean read
 * through a cglib BeanMap. sign drops ignored keys, the "sign" key and null values, then sorts the
 * rest, joins them as key=value with &, appends &appsecret=<secret> and returns the uppercase hex
 * digest. verifySign recomputes the signature with no ignore list and compares the two.
 */
package com.brivitra.microservice.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cglib.beans.BeanMap;
import org.springframework.util.Assert;

/**
 * 签名生成与验证工具。
 * <p>
 * 签名生成规则：
 * <pre>
 * 1. 先将params中的字段对应的值转成map。
 * 2. 移除需要忽略的参数部分（包括sign字段）。
 * 3. 排序后 将值不为null的key通过=连接其值，并以&amp;拼接起来生成digStr。
 * 4. digStr拼上&amp;appsecret=,调用md5，并将其转大写。
 * </pre>
 */
public class SignatureUtils {

    private static final Logger log = LoggerFactory.getLogger(SignatureUtils.class);

    /**
     * 签名，param中的值全进行签名计算。
     *
     * @param params    待签名参数集
     * @param appsecret 密钥。
     * @return
     */
    public static final String sign(Object params, String appsecret) {
        // The null reaches the varargs parameter as a null array, which the null check below
        // treats as nothing to ignore.
        return sign(params, appsecret, null);
    }


    /**
     * 签名
     *
     * @param params           待签名参数集
     * @param appsecret        密钥。
     * @param ignoreProperties 需要忽略的属性。
     * @return
     */
    public static final String sign(Object params, String appsecret, String... ignoreProperties) {

        Assert.notNull(params, "参数不能为null!");
        Assert.notNull(appsecret, "appsecret不能为null!");
        Map beanMap;
        if (params instanceof Map) {
            beanMap = (Map) params;
        } else {
            beanMap = BeanMap.create(params);
        }

        ArrayList<String> list = new ArrayList<>(beanMap.keySet());

        List<String> ignorePropertiesList = new ArrayList<>();
        if (ignoreProperties != null) {
            ignorePropertiesList = Arrays.asList(ignoreProperties);
        }
        final List<String> finalIgnorePropertiesList = ignorePropertiesList; //lambda使用变量，需要有final
        // For example, {b=2, a=1, sign=X, c=null} gives "a=1&b=2", because sign and the null c are
        // dropped. Keys sort by String.compareTo, so uppercase letters sort before lowercase, and
        // values are rendered by string concatenation.
        String stringA = list.stream()
                //过滤掉ignoreProperties中的、"sign"以及beanMap.get(name)为null的
                .filter(name -> (!( finalIgnorePropertiesList.contains(name) || "sign".equals(name) || beanMap.get(name) == null)))
                .sorted(String::compareTo).map(name -> (name + "=" + beanMap.get(name)))
                .collect(Collectors.joining("&"));
        log.debug("签名字符串: {}", stringA);
        // 拼接key
        stringA += "&appsecret=" + appsecret;
        // For the example above, the hashed text is "a=1&b=2&appsecret=<secret>"; an empty
        // parameter set still hashes "&appsecret=<secret>".
        return DigestUtils.md5Hex(stringA).toUpperCase();

    }

    /**
     * 签名验证。
     * @param params 待签名参数集
     * @param appsecret 密钥。
     * @param sign 签名
     * @return
     */
    public static final boolean verifySign(Object params, String appsecret, String sign) {

        Assert.notNull(params, "参数不能为null!");
        Assert.notNull(appsecret, "appsecret不能为null!");
        Assert.notNull(sign, "sign不能为null!");
        String sign2 = sign(params, appsecret);
        // The comparison is case-sensitive, so the given sign must be in uppercase hex; only the
        // sign key itself is excluded when recomputing.
        return sign.equals(sign2);

    }


}
