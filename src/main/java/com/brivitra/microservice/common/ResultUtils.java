package com.brivitra.microservice.common;

import com.brivitra.commons.exception.BaseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * 将service层的结果包装为 {@link Result} 对象。
 *
 * @deprecated 见 {@link ResponseUtils}
 */
@Deprecated
public final class ResultUtils {

    private static final Logger log = LoggerFactory.getLogger(ResultUtils.class);

    /**
     * 创建一个成功的Result。
     *
     * @return
     */
    public static Result success() {

        return success(null);
    }

    /**
     * 创建一个成功的Result并带返回对象。
     *
     * @param data
     * @return
     */
    public static <T> Result<T> success(T data) {

        // errCode and errMsg stay unset on success.
        Result result = new Result();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    /**
     * 创建一个失败的Result。
     *
     * @return
     */
    public static Result error(String errorCode, String errorMsg) {

        return error(errorCode, errorMsg, null);
    }


    /**
     * A null exception is rejected; code and message are taken from the exception and data is left
     * null.
     */
    public static Result error(BaseException exception){
        if(exception == null){
            throw new IllegalArgumentException("exception is null");
        }
        return error(exception.getErrCode(), exception.getErrMessage());
    }

    /**
     * 创建一个失败的Result。
     *
     * @param errorCode
     * @param errorMsg
     * @param data
     * @param <T>
     * @return
     */
    public static <T> Result<T> error(String errorCode, String errorMsg, T data) {

        Result result = new Result();
        result.setSuccess(false);
        result.setErrCode(errorCode);
        result.setErrMsg(errorMsg);
        result.setData(data);
        return result;
    }

    /**
     * 创建一个失败的Result。
     *
     * @param throwable
     * @param path
     * @param errorCode
     * @param errorMsg
     * @param data
     * @param <T>
     * @return
     */
    public static <T> Result<T> error(Throwable throwable, String path, String errorCode, String errorMsg, T data) {

        // Same as the three-argument error, plus the throwable and request path.
        Result result = new Result();
        result.setSuccess(false);
        result.setThrowable(throwable);
        result.setPath(path);
        result.setErrCode(errorCode);
        result.setErrMsg(errorMsg);
        result.setData(data);
        return result;
    }

    //-----------伴随extractData---------


    /**
     * 提取Result的data数据。
     *
     * @param result not null，且 resp.isSuccess==true 为前提
     * @return 期望不为null。
     * @throws BaseException
     */
    public static final <T> T extractData(Result<T> result) {
        // All shorter overloads funnel into the six-argument version; with errMsg null the default
        // messages apply, and unless given, both null codes are empty strings.
        return extractData(result, null, false);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result      not null，且 resp.isSuccess==true 为前提
     * @param dataCanNull 查询结果是否允许为null。
     * @return
     * @throws BaseException
     */
    public static final <T> T extractData(Result<T> result, boolean dataCanNull) {
        return extractData(result, null, dataCanNull);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result         not null，且 resp.isSuccess==true 为前提
     * @param exceptionClazz 指定异常类
     * @return
     * @throws BaseException
     */
    public static final <T, E extends BaseException> T extractData(Result<T> result, Class<E> exceptionClazz) {
        return extractData(result, null, false, exceptionClazz);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result         not null，且 resp.isSuccess==true 为前提
     * @param dataCanNull    查询结果是否允许为null。
     * @param exceptionClazz 指定异常类
     * @return
     * @throws BaseException
     */
    public static final <T, E extends BaseException> T extractData(Result<T> result, boolean dataCanNull, Class<E> exceptionClazz) {
        return extractData(result, null, dataCanNull, exceptionClazz);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result not null，且 resp.isSuccess==true 为前提
     * @param errMsg 错误信息
     * @return
     * @throws BaseException
     */
    public static final <T> T extractData(Result<T> result, String errMsg) {
        return extractData(result, errMsg, false, BaseException.class);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result      not null，且 resp.isSuccess==true 为前提
     * @param errMsg      错误信息
     * @param dataCanNull 查询结果是否允许为null。
     * @return
     * @throws BaseException
     */
    public static final <T> T extractData(Result<T> result, String errMsg, boolean dataCanNull) {
        return extractData(result, errMsg, dataCanNull, BaseException.class);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result         not null，且 resp.isSuccess==true 为前提
     * @param errMsg         错误信息
     * @param exceptionClazz 指定异常类
     * @return
     * @throws BaseException
     */
    public static final <T, E extends BaseException> T extractData(Result<T> result, String errMsg, Class<E> exceptionClazz) {
        return extractData(result, errMsg, false, exceptionClazz);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result         not null，且 resp.isSuccess==true 为前提
     * @param errMsg         错误信息
     * @param dataCanNull    查询结果是否允许为null。
     * @param exceptionClazz 指定异常类
     * @return
     * @throws BaseException
     */
    public static final <T, E extends BaseException> T extractData(Result<T> result, String errMsg, boolean dataCanNull, Class<E> exceptionClazz) {
        // On this path both the result-null and data-null codes are the empty string.
        return extractData(result, "", "", errMsg, dataCanNull, exceptionClazz);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result        not null，且 resp.isSuccess==true 为前提
     * @param resultNullCode result为null时的code值。
     * @param dataNullCode  data为null时的code值。
     * @return
     * @throws BaseException
     */
    public static final <T> T extractData(Result<T> result, String resultNullCode, String dataNullCode) {
        return extractData(result, resultNullCode, dataNullCode, false);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result        not null，且 resp.isSuccess==true 为前提
     * @param resultNullCode result为null时的code值。
     * @param dataNullCode  data为null时的code值。
     * @param dataCanNull   查询结果是否允许为null。
     * @return
     * @throws BaseException
     */
    public static final <T> T extractData(Result<T> result, String resultNullCode, String dataNullCode, boolean dataCanNull) {
        // errMsg is passed as null, so the default texts are used.
        return extractData(result, resultNullCode, dataNullCode, null, dataCanNull, BaseException.class);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result         not null，且 resp.isSuccess==true 为前提
     * @param resultNullCode result为null时的code值。
     * @param dataNullCode  data为null时的code值。
     * @param exceptionClazz 指定抛出的异常类，必须有无参构造。
     * @return
     * @throws BaseException
     */
    public static final <T, E extends BaseException> T extractData(Result<T> result, String resultNullCode, String dataNullCode, Class<E> exceptionClazz) {
        return extractData(result, resultNullCode, dataNullCode, null, false, exceptionClazz);
    }

    /**
     * 提取Result的data数据。
     *
     * @param result         not null，且 resp.isSuccess==true 为前提
     * @param resultNullCode result为null时的code值。
     * @param dataNullCode  data为null时的code值。
     * @param errMsg         错误信息
     * @param dataCanNull    查询结果是否允许为null。
     * @param exceptionClazz 指定抛出的异常类，必须有无参构造。
     * @return
     * @throws BaseException
     */
    public static final <T, E extends BaseException> T extractData(Result<T> result, String resultNullCode, String dataNullCode, String errMsg, boolean dataCanNull, Class<E> exceptionClazz) {

        // A null result throws with resultNullCode; errMsg replaces the default text only when it
        // is non-null.
        if (result == null) {
            throw createException(resultNullCode, errMsg != null ? errMsg : "result为null", exceptionClazz);
        } else {
            if (result.isSuccess()) {
                // Null data is an error unless dataCanNull is set; with dataCanNull the null is
                // returned as is.
                if (result.getData() == null && !dataCanNull) {
                    throw createException(dataNullCode, errMsg != null ? errMsg : "result.getData()返回null", exceptionClazz);
                }
                return result.getData();
            } else {
                // A failed result is rethrown with its own code and message; errMsg and the null
                // codes are not used here.
                throw createException(result.getErrCode(), result.getErrMsg(), exceptionClazz);
            }
        }

    }

    /**
     * 提取data数据后，与提供的期望值进行比较。<br>
     * 如果不等，则抛出异常。有errMsg则用errMsg，否则用默认提示语。
     *
     * @param result      not null，且 resp.isSuccess==true 为前提
     * @param expectValue 期望值非null。
     * @param <T>
     */
    public static final <T> void expectIs(Result<T> result, T expectValue) {
        // expectValue must be non-null because equals is called on it; the extracted data must be
        // non-null too, since dataCanNull is false here.
        Assert.notNull(expectValue, "expectValue不能为null!");
        T t = extractData(result);
        if (!expectValue.equals(t)) {
            // Uses the result's errMsg if it has one, otherwise the default text; the thrown code
            // is always empty.
            String errMsg = result.getErrMsg() != null ? result.getErrMsg() : "result.getData()与期望值不符合!";
            throw new BaseException("", errMsg);
        }
    }

    /**
     * 创建指定异常。
     *
     * @param errCode        异常码
     * @param errMessage     异常提示
     * @param exceptionClazz 异常类
     * @param <E>            异常类
     * @return 待抛出的异常对象
     */
    private static <E extends BaseException> E createException(String errCode, String errMessage, Class<E> exceptionClazz) {

        // Every extraction failure is logged at error level before the exception is handed back
        // for the caller to throw.
        log.error("提取result数据出错。code={};message={}", errCode, errMessage);
        try {
            // BaseException itself is built through its code and message constructor; any other
            // class needs a no-arg constructor and gets code and message through setters.
            if (exceptionClazz.equals(BaseException.class)) {
                return (E) new BaseException(errCode, errMessage);
            } else {
                E exception = exceptionClazz.newInstance();
                exception.setErrCode(errCode);
                exception.setErrMessage(errMessage);
                return exception;
            }
        } catch (IllegalAccessException | InstantiationException e) {

            // A class without an accessible no-arg constructor degrades to a plain BaseException
            // with the same code and message, so the caller still has something to throw.
            log.error("提取result数据时，生成异常失败。{}不存在无参构造函数。", exceptionClazz.getName(), e);
            return (E) new BaseException(errCode, errMessage);
        }

    }

}
