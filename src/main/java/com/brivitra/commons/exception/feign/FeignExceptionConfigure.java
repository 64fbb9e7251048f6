/*
 * Registers ExceptionErrorDecoder as the ErrorDecoder bean, so feign error responses are decoded
 * by it.
 */
package com.brivitra.commons.exception.feign;

import feign.codec.ErrorDecoder;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 解析从fegin服务提供者传过来的异常。
 */
@Configuration
public class FeignExceptionConfigure {



    @Bean
    public ErrorDecoder errorDecoder() {
        //加上异常错误解析器
        return new ExceptionErrorDecoder();
    }

}
