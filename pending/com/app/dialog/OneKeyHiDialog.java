package com.app.dialog;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

/**
 * Placeholder while the first commit's OneKeyHiDialog.kt stays out of the build: a dialog with
 * its title. Delete it when that file leaves the exclude list.
 */
public class OneKeyHiDialog {

    private final Dialog dialog;

    public OneKeyHiDialog(FragmentActivity activity) {
        dialog = new Dialog(activity);
        dialog.setTitle("一键搭讪");
    }

    public Dialog getDialog() {
        return dialog;
    }
}
