/*
 * Plain bean that carries a provider's exception across a Feign call as the exception's class name
 * plus its JSON form, which the consumer-side decoder reads back into an exception.
 */
package com.brivitra.commons.exception.feign;

/**
 * 服务提供者输出的异常信息，由服务消费者解析。
 */
public class MicroExceptionDTO {

    /**
     * 异常类的全限定名。
     */
    private String exception;

    /**
     * 异常对象的JSON，含 errCode 与 errMessage。
     */
    private String message;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
