package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's listener base (com.tencent.tauth, not served here): ignores every
 * result until overridden.
 */
public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
