package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/** Stand-in for TUIKit's callback (TUIKit, not served). */
public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }

    public void onProgress(Object data) {
    }
}
