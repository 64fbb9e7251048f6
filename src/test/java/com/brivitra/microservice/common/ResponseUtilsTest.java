/*
 * Checks both ResponseUtils factories with and without data. Success sets the flag and the fixed
 * code "00000000", error keeps the caller's code and message, and the overloads that take no data
 * leave data null.
 */
package com.brivitra.microservice.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ResponseUtilsTest {

    @Test
    public void successAndErrorFillTheResponse() {
        Response<String> ok = ResponseUtils.success("data");
        assertTrue(ok.isSuccess());
        assertEquals("00000000", ok.getErrCode());
        assertEquals("data", ok.getData());
        assertNull(ResponseUtils.success().getData());

        Response<String> error = ResponseUtils.error("E1", "failed", "data");
        assertFalse(error.isSuccess());
        assertEquals("E1", error.getErrCode());
        assertEquals("failed", error.getErrMsg());
        assertEquals("data", error.getData());
        assertNull(ResponseUtils.error("E2", "failed").getData());
    }
}
