/*
 * Static UI helpers that hold at most one current Toast and one current Dialog: a new toast
 * cancels the previous one, and dismissDialog closes and clears the stored dialog.
 */
package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ToastDialogUtils {

    public static Dialog currentDialog;

    public static Toast currentToast;

    /**
     * 获取Toast
     * @return toast
     */
    public static Toast getToast() {
        return currentToast;
    }

    /**
     * 设置Toast
     * @param toast toast
     */
    public static Toast setToast(Toast toast) {
        currentToast = toast;
        return toast;
    }
    
    public static final void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    public static final void showAlert(Context context, String msg, String title) {
        // A null message shows nothing and returns silently.
        if (msg == null) {
            return;
        }
        // Commas become line breaks, so "a,b" shows as two lines.
        msg = msg.replace(",", "\n");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The negative button has no listener, so tapping it only closes the dialog.
        builder.setTitle(title).setMessage(msg).setNegativeButton("知道了", null).create().show();
    }

    public static final void showToast(final Activity activity, final String text) {
        // Passing null as the level means no log line is written.
        showLoggedToast(activity, text, null);
    }

    public static final void showLoggedToast(final Activity activity, final String text, final String logLevel) {
        // Logs only when the level is "e"; any other level, including null, skips logging.
        if (!"w".equals(logLevel) && "e".equals(logLevel)) {
            Log.e("sdkDemo", text);
        }
        // Toast work runs on the UI thread, so this can be called from any thread while the
        // Activity is alive.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cancelling the previous toast stops rapid calls from queuing, so only the newest
                // text stays visible.
                if (ToastDialogUtils.getToast() != null) {
                    ToastDialogUtils.getToast().cancel();
                    ToastDialogUtils.setToast(null);
                }
                ToastDialogUtils.setToast(Toast.makeText(activity, text, Toast.LENGTH_SHORT));
                ToastDialogUtils.getToast().show();
            }
        });
    }

}
