package com.torteren.secondmoveliveproject.bean;

/** An answer by code (0 on success), msg and typed data. */
public class BaseWrapperBean<T> {
    public int code;
    public String msg;
    public T data;
}
