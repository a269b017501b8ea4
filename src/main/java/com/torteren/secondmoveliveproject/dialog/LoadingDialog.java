/*
 * Holds one platform Dialog built from dialog_loading and made non-cancelable, so back presses and
 * outside taps do not close it. show, dismiss and setMessage all act on that single dialog, so its
 * owner must call dismiss to close it.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

/**
 * A modal spinner with a message.
 */
public class LoadingDialog {

    private final Dialog dialog;
    private final TextView message;

    public LoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        message = dialog.findViewById(R.id.tv_message);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
