/*
 * Tests the decoder as Spring registers it: each enabling annotation must yield an
 * ExceptionErrorDecoder bean, and the apiService flag must show up as the isApiService system
 * property. Bodies are built the way a provider would build them, as a MicroExceptionDTO.
 * BaseException subclasses are expected to come back as their own class. Other exceptions and
 * unusable bodies collapse into a plain BaseException with code "-1".
 */
package com.brivitra.commons.exception.feign;

import static com.brivitra.commons.exception.ExceptionErrorDecoderTest.response;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.brivitra.commons.exception.BaseException;
import com.brivitra.commons.exception.EnableMicroException;

import feign.codec.ErrorDecoder;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;

public class MicroExceptionTest {

    /**
     * Nested, public and static with only the implicit no-arg constructor, so it can be recreated
     * from the class name stored in the DTO.
     */
    public static class OrderException extends BaseException {
    }

    @Configuration
    @EnableMicroException
    static class ConsumerConfig {
    }

    @Configuration
    @EnableMicroException(apiService = true)
    static class ApiConfig {
    }

    @Configuration
    @EnableFeginException
    static class FeignConfig {
    }

    /**
     * Each call builds and closes a fresh context, so the annotation's effects, such as setting
     * the system property, run again for each configuration.
     */
    private static ErrorDecoder decoder(Class<?> config) {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(config)) {
            return context.getBean(ErrorDecoder.class);
        }
    }

    /**
     * Puts the class name and the exception's JSON into the DTO, then sends the DTO's JSON as the
     * 500 body.
     */
    private static BaseException decode(Exception provided) {
        MicroExceptionDTO dto = new MicroExceptionDTO();
        dto.setException(provided.getClass().getName());
        dto.setMessage(JSON.toJSONString(provided));
        return (BaseException) decoder(ConsumerConfig.class).decode("OrderClient#get", response(JSON.toJSONString(dto)));
    }

    @Test
    public void annotationsRegisterTheDecoderAndApiServiceProperty() {
        assertTrue(decoder(ConsumerConfig.class) instanceof ExceptionErrorDecoder);
        // isApiService is a JVM-wide property, so these checks depend on order: each one reads the
        // value left by the latest context, "false" after ConsumerConfig and "true" after
        // ApiConfig.
        assertEquals("false", System.getProperty("isApiService"));
        assertTrue(decoder(ApiConfig.class) instanceof ExceptionErrorDecoder);
        assertEquals("true", System.getProperty("isApiService"));
        assertTrue(decoder(FeignConfig.class) instanceof ExceptionErrorDecoder);
    }

    @Test
    public void decodesProviderExceptionIntoTheSameClass() {
        OrderException provided = new OrderException();
        provided.setErrCode("E1");
        provided.setErrMessage("no order");
        BaseException decoded = decode(provided);
        assertEquals(OrderException.class, decoded.getClass());
        assertEquals("E1", decoded.getErrCode());
        assertEquals("no order", decoded.getErrMessage());
    }

    @Test
    public void decodesOtherOrMissingBodiesIntoBaseException() {
        IllegalStateException provided = new IllegalStateException("bad state");
        BaseException decoded = decode(provided);
        assertEquals(BaseException.class, decoded.getClass());
        assertEquals("-1", decoded.getErrCode());
        // For an exception that is not a BaseException, the decoded message is the provider's raw
        // JSON rather than its message text.
        assertEquals(JSON.toJSONString(provided), decoded.getErrMessage());

        ErrorDecoder decoder = decoder(ConsumerConfig.class);
        // A null body, an empty body and a JSON object without the DTO fields all get the same
        // system-error fallback.
        for (String body : new String[] {null, "", "{\"status\":500}"}) {
            BaseException noBody = (BaseException) decoder.decode("OrderClient#get", response(body));
            assertEquals("-1", noBody.getErrCode());
            assertEquals("系统异常,请联系管理员", noBody.getErrMessage());
        }
    }
}
