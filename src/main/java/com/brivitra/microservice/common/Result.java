/*
 * Mutable counterpart of Response that also holds a Throwable and a request path, so a failure can
 * travel with its cause. Fields keep their defaults (false, null) until setters run, so a bare
 * instance reads as unsuccessful.
 */
package com.brivitra.microservice.common;

/**
 * service层结果的包装对象，由 {@link ResultUtils} 创建。
 *
 * @param <T> 返回数据的类型
 */
public class Result<T> {

    /**
     * 是否处理成功。
     */
    private boolean success;

    /**
     * 错误码。
     */
    private String errCode;

    /**
     * 错误信息。
     */
    private String errMsg;

    /**
     * 返回数据。
     */
    private T data;

    /**
     * 发生的异常。
     */
    private Throwable throwable;

    /**
     * 发生异常的请求路径。
     */
    private String path;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * When a Result is sent as JSON this field goes with it, and ExceptionErrorDecoderTest expects
     * its type and message to return as the decoded exception's cause.
     */
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
