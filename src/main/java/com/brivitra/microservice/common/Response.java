/*
 * Immutable carrier of a success flag, code, message and payload: every field is final and set
 * only in the constructor, and there are no setters.
 */
package com.brivitra.microservice.common;

/**
 * service层结果的通用响应对象，由 {@link ResponseUtils} 创建。
 *
 * @param <T> 返回数据的类型
 */
public class Response<T> {

    /**
     * 是否处理成功。
     */
    private final boolean success;

    /**
     * 响应码。
     */
    private final String errCode;

    /**
     * 错误信息。
     */
    private final String errMsg;

    /**
     * 返回数据。
     */
    private final T data;

    /**
     * Values are stored as given with no checks, so null code, message or data stay null.
     */
    public Response(boolean success, String errCode, String errMsg, T data) {
        this.success = success;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public T getData() {
        return data;
    }
}
