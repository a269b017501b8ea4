/*
 * Posts each toast to the main looper so callers on worker threads can show one, and uses the
 * application context so no activity is held. showToast only forwards to show.
 */
package com.torteren.secondmoveliveproject.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Short toasts from any thread; an empty message shows nothing.
 */
public class ToastUtils {

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> Toast.makeText(BaseAppLication.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
