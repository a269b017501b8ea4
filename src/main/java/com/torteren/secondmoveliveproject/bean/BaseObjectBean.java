package com.torteren.secondmoveliveproject.bean;

/**
 * An answer by status, msg and data; the view model that makes it tells which status is success
 * (the server's code 0, or 200 from ZoneDynamicViewModel).
 */
public class BaseObjectBean<T> {
    private int status;
    private String msg;
    private T data;

    public BaseObjectBean(int status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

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
