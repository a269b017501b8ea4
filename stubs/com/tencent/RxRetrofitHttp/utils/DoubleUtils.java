package com.tencent.RxRetrofitHttp.utils;

/**
 * Stand-in for the library's double-click guard.
 */
public class DoubleUtils {

    private static long lastClickTime;

    /** True when called again within 500 ms of the last accepted call. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
