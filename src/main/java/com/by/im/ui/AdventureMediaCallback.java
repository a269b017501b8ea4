/*
 * Upload callback for recorded adventure media. On success it submits the uploaded URL to the
 * fragment, passing the stored code as the time value. A failure does nothing here.
 */
package com.by.im.ui;

/**
 * 冒险媒体上传回调
 */
public class AdventureMediaCallback implements GroupChatFragment.UploadCallback {
    public final GroupChatFragment fragment;
    public final int code;

    public AdventureMediaCallback(GroupChatFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void success(String url) {
        GroupChatFragment.sendAdventureMediaFor(fragment, url, code);
    }

    @Override
    public void onFailure() {
    }
}
