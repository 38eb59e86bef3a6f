package com.evvevik.common.bean;

/**
 * Server reply as the request helpers read it: status 200 is success, any other status is a
 * business error carried with its message.
 */
public class ApiResponse<T> extends BaseResponse<T> {
    public static final int SUCCESS_CODE = 200;

    public boolean isSuccess() {
        return getStatus() == SUCCESS_CODE;
    }

    public int getResponseCode() {
        return getStatus();
    }

    public String getResponseMsg() {
        return getMessage();
    }

    public T getResponseData() {
        return getData();
    }
}
