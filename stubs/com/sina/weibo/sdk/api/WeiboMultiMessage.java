package com.sina.weibo.sdk.api;

/**
 * Stand-in for the Weibo SDK's share message (not served here).
 */
public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}
