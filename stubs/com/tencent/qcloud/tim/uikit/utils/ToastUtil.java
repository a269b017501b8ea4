package com.tencent.qcloud.tim.uikit.utils;

import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * Stand-in for the chat kit's toast helper: both lengths show through the app's ToastUtils.
 */
public class ToastUtil {

    public static void toastShortMessage(String message) {
        ToastUtils.show(message);
    }

    public static void toastLongMessage(String message) {
        ToastUtils.show(message);
    }
}
