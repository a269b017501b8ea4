package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener (com.tencent.tauth, not served here): the result of a QQ
 * share or sign-in.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
