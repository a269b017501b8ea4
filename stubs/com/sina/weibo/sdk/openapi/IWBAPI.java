package com.sina.weibo.sdk.openapi;

import android.content.Intent;

import com.sina.weibo.sdk.share.WbShareCallback;

/**
 * Stand-in for the Weibo SDK's API (not served here): hands a share's result to the callback.
 */
public interface IWBAPI {
    void doResultIntent(Intent data, WbShareCallback callback);
}
