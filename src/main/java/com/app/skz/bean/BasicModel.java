/*
 * A generic reply envelope holding status, msg and a typed data payload. It has no setters, so its
 * values only arrive through deserialization.
 */
package com.app.skz.bean;

public class BasicModel<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

}
