package com.torteren.secondmoveliveproject.bean;

/**
 * A WeChat order paid through WeChat's H5 page: the page to open.
 */
public class H5WXPayBean {
    public String mwebUrl;
}
