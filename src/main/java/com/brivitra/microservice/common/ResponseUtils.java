package com.brivitra.microservice.common;

/**
 * 将service层的结果包装为 {@link Response} 对象。
 *
 */
public final class ResponseUtils {

    /**
     * 成功处理的通用响应码符。
     */
    private static String SUCCESS_CODE = "00000000";


    /**
     * 创建一个成功的Response。
     *
     * @return
     */
    public static <T> Response<T> success() {

        // Delegates with null data.
        return success(null);
    }

    /**
     * 创建一个成功的Response并带返回对象。
     *
     * @param data
     * @return
     */
    public static <T> Response<T> success(T data) {

        // Every success carries the fixed code 00000000 and a null message.
        return new Response<T>(true, SUCCESS_CODE, null, data);
    }

    /**
     * 创建一个失败的Response。
     *
     * @return
     */
    public static <T> Response<T> error(String errCode, String errMsg) {

        return error(errCode, errMsg, null);
    }

    /**
     * 创建一个失败的Response。
     *
     * @param errCode
     * @param errMsg
     * @param data
     * @param <T>
     * @return
     */
    public static <T> Response<T> error(String errCode, String errMsg, T data) {

        // Unlike success, the code is whatever the caller passes and success is false.
        return new Response<T>(false, errCode, errMsg, data);
    }

}
