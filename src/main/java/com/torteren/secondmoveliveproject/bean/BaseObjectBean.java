package com.torteren.secondmoveliveproject.bean;

/**
 * An answer by status (200 on success), msg and data.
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
