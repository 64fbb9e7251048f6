/*
 * Converts a failed Feign call's response into a BaseException, filled from the JSON Result body
 * when present, else a generic fallback.
 */
package com.brivitra.commons.exception;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.brivitra.microservice.common.Result;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;

/**
 * 微服务 Feign 使用。接口调用异常被抛出后, 通过此类解析成自定义的异常
 */

@Configuration
public class ExceptionErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(ExceptionErrorDecoder.class);

    @Override
    public Exception decode(String methodKey, Response response) {
        try {

            if (response.body() != null) {
                // The whole body is read to one string before fastjson parses it as a Result.
                Result result = JSON.parseObject(Util.toString(response.body().asReader()), new TypeReference<Result>() {});
                log.info("---" + result);
                return new BaseException(result.getThrowable(), result.getPath(), result.getErrCode(), result.getErrMsg());

            }

        } catch (Exception e) {
            // Read or parse failures are only printed, so control reaches the fallback.
            e.printStackTrace();
        }

        // Also used when the body is null.
        return new BaseException("-1", "系统异常,请联系管理员");


    }
}
