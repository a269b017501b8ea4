package com.by.im.ui;

/** A red-pack voice task uploaded: its URL and length go to the task's submit. */
public class RecordUploadCallback implements C2CChatFragment.UploadCallback {
    public final C2CChatFragment fragment;
    public final int duration;

    public RecordUploadCallback(C2CChatFragment fragment, int duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public void failure() {
    }

    @Override
    public void success(String url) {
        fragment.submitRedPackTask(url, duration);
    }
}
