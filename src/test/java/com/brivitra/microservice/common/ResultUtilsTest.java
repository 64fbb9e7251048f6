/*
 * Covers the ResultUtils builders, the extractData overloads and expectIs. The thrown helper runs
 * a call and returns the BaseException it raises, failing the test if nothing is thrown. The cases
 * fix which code extractData throws: the first code argument when the Result itself is null, the
 * second when its data is null, and the Result's own code when it failed.
 */
package com.brivitra.microservice.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivitra.commons.exception.BaseException;

import org.junit.Test;

public class ResultUtilsTest {

    /**
     * Public, static and with only the implicit no-arg constructor, so extractData can throw an
     * instance of it.
     */
    public static class OrderException extends BaseException {
    }

    private static BaseException thrown(Runnable call) {
        try {
            call.run();
        } catch (BaseException e) {
            return e;
        }
        fail("BaseException expected");
        // Never reached, because fail throws, but the method still needs a return for the
        // compiler.
        return null;
    }

    @Test
    public void buildersFillTheResult() {
        Result<String> ok = ResultUtils.success("data");
        assertTrue(ok.isSuccess());
        assertEquals("data", ok.getData());

        Throwable cause = new IllegalStateException();
        Result<String> error = ResultUtils.error(cause, "/orders", "E1", "failed", "data");
        assertFalse(error.isSuccess());
        assertSame(cause, error.getThrowable());
        assertEquals("/orders", error.getPath());
        assertEquals("E1", error.getErrCode());
        assertEquals("failed", error.getErrMsg());
        assertEquals("data", error.getData());

        Result fromException = ResultUtils.error(new BaseException("E2", "broken"));
        assertFalse(fromException.isSuccess());
        assertEquals("E2", fromException.getErrCode());
        assertEquals("broken", fromException.getErrMsg());
    }

    @Test
    public void extractDataReturnsDataOrThrows() {
        assertEquals("data", ResultUtils.extractData(ResultUtils.success("data")));
        // With true, the boolean overload accepts null data and returns it instead of throwing.
        assertNull(ResultUtils.extractData(ResultUtils.<String>success(null), true));

        assertEquals("R0", thrown(() -> ResultUtils.extractData(null, "R0", "D0")).getErrCode());
        assertEquals("D0", thrown(() -> ResultUtils.extractData(ResultUtils.<String>success(null), "R0", "D0")).getErrCode());

        BaseException failed = thrown(() -> ResultUtils.extractData(ResultUtils.<String>error("E1", "failed", null)));
        assertEquals("E1", failed.getErrCode());
        assertEquals("failed", failed.getErrMessage());

        // When given an exception class, the failure is thrown as that subclass carrying the
        // Result's code and message.
        BaseException typed = thrown(() -> ResultUtils.extractData(ResultUtils.<String>error("E3", "no order", null), OrderException.class));
        assertEquals(OrderException.class, typed.getClass());
        assertEquals("E3", typed.getErrCode());
        assertEquals("no order", typed.getErrMessage());
    }

    @Test
    public void expectIsThrowsWhenDataDiffers() {
        ResultUtils.expectIs(ResultUtils.success("yes"), "yes");
        // A mismatch between the data and the expected value raises a BaseException with this
        // fixed message.
        assertEquals("result.getData()与期望值不符合!",
                thrown(() -> ResultUtils.expectIs(ResultUtils.success("no"), "yes")).getErrMessage());
    }
}
