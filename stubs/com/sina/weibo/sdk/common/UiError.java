package com.sina.weibo.sdk.common;

/**
 * Stand-in for the Weibo SDK's error (io.github.sinaweibosdk:core, not served here).
 */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
