/*
 * Turns a failed feign response into an exception for the caller by reading the body as JSON into
 * a MicroExceptionDTO that holds an exception class name and a message. If the named class loads,
 * instantiates and is a BaseException, the message JSON is bound onto that class and its errCode
 * and errMessage are copied over. Other exception types become a BaseException with code "-1"
 * carrying the raw message. A missing body, a read or parse failure, or an unusable class falls
 * through to a generic BaseException with code "-1".
 */
package com.brivitra.commons.exception.feign;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.brivitra.commons.exception.BaseException;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 服务消费者，解析从服务提供者获取的异常。
 *
 */
public class ExceptionErrorDecoder implements ErrorDecoder {

    private static final Logger log = LoggerFactory.getLogger(ExceptionErrorDecoder.class);

    @SuppressWarnings("unchecked")
    @Override
    public Exception decode(String methodKey, Response response) {
        try {
            Response.Body body = response.body();
            if (body != null) {

                String microExceptionJson = Util.toString(response.body().asReader());
                // The exception field is a fully qualified class name, and the message field is
                // itself a JSON string that is parsed again below.
                MicroExceptionDTO microExceptionDTO = JSON.parseObject(microExceptionJson, new TypeReference<MicroExceptionDTO>() {});
                log.info("[Exception] >>>>>> " + microExceptionJson);

                //获取服务提供者输出的异常
                try {
                    Class clazz = null;
                    Object exception = null;
                    try {
                        clazz = Class.forName(microExceptionDTO.getException());
                        // newInstance needs an accessible no-argument constructor; without one,
                        // control ends in the IllegalAccessException/InstantiationException
                        // handler and then the generic fallback.
                        exception = clazz.newInstance();
                    } catch (ClassNotFoundException e) {
                        if (log.isDebugEnabled()) {
                            log.debug("下游服务自定义的异常类：{} - 无法识别", microExceptionDTO.getException(), e);
                        }
                        // A class name unknown on this side falls back to BaseException, so the
                        // message JSON is still bound as a BaseException.
                        clazz = BaseException.class;
                        exception = new BaseException();
                    }
                    if (exception instanceof BaseException) {

                        exception = JSON.parseObject(microExceptionDTO.getMessage(), clazz);
                        // errMessage and errCode are read from the message JSON separately and set
                        // after binding, so they hold those values whatever the concrete class
                        // binds.
                        JSONObject jsonObject = JSON.parseObject(microExceptionDTO.getMessage());
                        ((BaseException) exception).setErrMessage(jsonObject.getString("errMessage"));
                        ((BaseException) exception).setErrCode(jsonObject.getString("errCode"));

                        return (BaseException)exception;
                    } else if (exception instanceof RuntimeException) {
                        exception = new BaseException("-1", microExceptionDTO.getMessage(),null,false);
                        return (RuntimeException)exception;
                    } else if (exception instanceof Exception) {
                        exception = new BaseException("-1", microExceptionDTO.getMessage(),null,false);
                        return (Exception)exception;
                    } else {
                        log.error("[ExceptionErrorDecoder] 未知异常类:{}", microExceptionDTO.getException());
                    }
                } catch (IllegalAccessException | InstantiationException e) {
                    log.error("[ExceptionErrorDecoder] 获取下游服务异常类失败:{}", microExceptionDTO.getException(), e);
                }
            }
        } catch (IOException | RuntimeException e) {
            log.error("[ExceptionErrorDecoder] 解析下游服务异常失败");
        }
        // Reached when the body is null, reading or parsing fails, or the named class is not an
        // Exception.
        return new BaseException("-1", "系统异常,请联系管理员", null,false);
    }
}
