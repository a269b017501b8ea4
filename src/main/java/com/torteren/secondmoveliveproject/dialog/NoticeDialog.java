/*
 * Wraps a generated DialogNoticeBinding in a dialog 32 dp in from each side. setNotice fills in
 * the title and body, and getBinding exposes the views so the caller can hook the buttons.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;

import databinding.DialogNoticeBinding;

/**
 * A group's notice: title and text; the caller wires the confirm button.
 */
public class NoticeDialog {
    protected final DialogNoticeBinding binding;
    private final Dialog dialog;

    public NoticeDialog(Activity activity) {
        binding = DialogNoticeBinding.inflate(activity.getLayoutInflater());
        // Because cancelable is false, back presses and outside taps don't close the dialog, so a
        // button the caller wires has to dismiss it.
        dialog = DialogFactory.createDialogWithMargin(activity, binding.getRoot(), 32, false);
    }

    public void setNotice(String title, String content) {
        binding.tvTitle.setText(title);
        binding.tvContent.setText(content);
    }

    public DialogNoticeBinding getBinding() {
        return binding;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
