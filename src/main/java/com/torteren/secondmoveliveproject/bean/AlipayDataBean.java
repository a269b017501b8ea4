package com.torteren.secondmoveliveproject.bean;

/**
 * An Alipay order: the server answers the signed order string in msg.
 */
public class AlipayDataBean {
    public int code;
    public String msg;
}
