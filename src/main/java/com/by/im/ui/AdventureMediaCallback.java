/*
 * Passes an upload result on to the adventure-task submission. It keeps the chat fragment and a
 * duration, and when the upload succeeds it hands the returned URL and that duration to
 * sendAdventureMedia.
 */
package com.by.im.ui;

/**
 * 冒险媒体上传回调
 */
public class AdventureMediaCallback implements GroupChatFragment.UploadCallback {
    public final GroupChatFragment fragment;
    public final int duration;

    public AdventureMediaCallback(GroupChatFragment fragment, int duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    /**
     * The stored duration goes with the adventure media.
     */
    @Override
    public void success(String url) {
        fragment.sendAdventureMedia(url, duration);
    }

    @Override
    public void onFailure() {
    }
}
