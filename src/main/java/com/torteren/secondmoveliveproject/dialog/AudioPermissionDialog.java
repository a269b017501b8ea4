package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;

/**
 * Why the microphone is asked for, before the system's request; the caller wires the confirm button.
 */
public class AudioPermissionDialog extends NoticeDialog {

    public AudioPermissionDialog(Activity activity) {
        super(activity);
        binding.tvConfirm.setText("去授权");
    }

    public AudioPermissionDialog setTitle(String title) {
        binding.tvTitle.setText(title);
        return this;
    }

    public AudioPermissionDialog setContent(String content) {
        binding.tvContent.setText(content);
        return this;
    }
}
