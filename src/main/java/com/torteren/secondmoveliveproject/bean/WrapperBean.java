package com.torteren.secondmoveliveproject.bean;

/**
 * The server's answer: code 0 on success, msg, and the data.
 */
public class WrapperBean<T> {
    public int code;
    public String msg;
    public T data;
}
