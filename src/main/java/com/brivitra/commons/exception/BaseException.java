package com.brivitra.commons.exception;

/**
 * 微服务自定义异常的基类，各服务抛出的业务异常均继承此类。
 * <p>
 * errCode 为异常码，errMessage 为异常提示（同时作为异常的 message）。
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /**
     * 异常码。
     */
    private String errCode;

    /**
     * 异常提示。
     */
    private String errMessage;

    /**
     * 发生异常的请求路径。
     */
    private String path;

    /**
     * 无参构造，供反射创建子类实例使用。
     */
    public BaseException() {
        // Leaves errCode and errMessage null until the setters fill them.
        super();
    }

    /**
     * @param errCode    异常码
     * @param errMessage 异常提示
     */
    public BaseException(String errCode, String errMessage) {
        // errMessage is also the Throwable message; setErrMessage later does not change
        // getMessage().
        super(errMessage);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    /**
     * @param errCode            异常码
     * @param errMessage         异常提示
     * @param cause              原因
     * @param writableStackTrace 是否记录异常栈
     */
    public BaseException(String errCode, String errMessage, Throwable cause, boolean writableStackTrace) {
        // Suppression is always enabled; passing false for writableStackTrace skips capturing the
        // stack.
        super(errMessage, cause, true, writableStackTrace);
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    /**
     * @param throwable  原因
     * @param path       发生异常的请求路径
     * @param errCode    异常码
     * @param errMessage 异常提示
     */
    public BaseException(Throwable throwable, String path, String errCode, String errMessage) {
        // This is the only way to set path, since it has no setter.
        super(errMessage, throwable);
        this.path = path;
        this.errCode = errCode;
        this.errMessage = errMessage;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public String getPath() {
        return path;
    }
}
