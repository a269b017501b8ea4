package com.torteren.secondmoveliveproject.utils;

import config.AppConfig;

/**
 * Whether calls and video are held back: while the store reviews the app.
 */
public class AuthGuard {

    public static boolean isIntercepted() {
        if (AppConfig.isAuditMode) {
            ToastUtils.show("暂不支持该功能");
            return true;
        }
        return false;
    }

    public static boolean isBlocked() {
        return isIntercepted();
    }
}
