/*
 * Tests the error decoder directly, without Spring, against two 500 responses: one whose body is a
 * serialized failed Result and one with no body. The response helper is public and static so that
 * MicroExceptionTest can reuse it.
 */
package com.brivitra.commons.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.brivitra.microservice.common.ResultUtils;

import feign.Request;
import feign.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;

public class ExceptionErrorDecoderTest {

    /**
     * Builds a 500 GET response for /orders with empty headers; a null body skips body(...)
     * entirely, so the response has no body rather than an empty one.
     */
    public static Response response(String body) {
        Response.Builder builder = Response.builder().status(500).headers(Collections.emptyMap())
                .request(Request.create(Request.HttpMethod.GET, "/orders", Collections.emptyMap(), null, StandardCharsets.UTF_8, null));
        return (body == null ? builder : builder.body(body, StandardCharsets.UTF_8)).build();
    }

    @Test
    public void decodesResultErrorBody() {
        // The decoder is expected to rebuild a BaseException from the Result's code, message and
        // path, and to restore the cause as an IllegalStateException with its message.
        String body = JSON.toJSONString(ResultUtils.error(new IllegalStateException("db down"), "/orders", "E1", "failed", null));
        Exception decoded = new ExceptionErrorDecoder().decode("OrderClient#get", response(body));
        BaseException exception = (BaseException) decoded;
        assertEquals("E1", exception.getErrCode());
        assertEquals("failed", exception.getErrMessage());
        assertEquals("/orders", exception.getPath());
        assertTrue(exception.getCause() instanceof IllegalStateException);
        assertEquals("db down", exception.getCause().getMessage());
    }

    @Test
    public void noBodyGivesSystemError() {
        // With no body the decoder falls back to code "-1" and a fixed system-error message.
        BaseException exception = (BaseException) new ExceptionErrorDecoder().decode("OrderClient#get", response(null));
        assertEquals("-1", exception.getErrCode());
        assertEquals("系统异常,请联系管理员", exception.getErrMessage());
    }
}
