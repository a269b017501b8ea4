package com.torteren.secondmoveliveproject.bean;

/**
 * WeChat's answer to a payment, posted on the EventBus.
 */
public class WxPayEvent {
    public boolean isCancel;
    public boolean isResult;
}
