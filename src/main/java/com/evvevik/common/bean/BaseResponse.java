package com.evvevik.common.bean;

import java.io.Serializable;

/**
 * Envelope of every server reply: {"status": 200, "message": "...", "data": ...}.
 * Also the base of older beans that are sent whole.
 */
public class BaseResponse<T> implements Serializable {
    private int status;
    private String message;
    private T data;
    /** Set by the app module's presenters to tell the view which request answered. */
    private int model;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
