/*
 * Builds an AlertDialog that shows the URL given to setUrl. The positive button copies that URL to
 * the clipboard as plain text labelled "url" and shows a toast; the negative button only closes
 * the dialog.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.torteren.secondmoveliveproject.utils.ToastUtils;

/**
 * The share link: shows the URL, and copies it to the clipboard.
 */
public class ShareDialog {

    private final Activity activity;
    private String url = "";

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The message is read when create runs, so setUrl must be called first; the copy button reads
     * the field again when it is clicked.
     */
    public Dialog create() {
        return new AlertDialog.Builder(activity).setTitle("分享链接").setMessage(url)
                .setPositiveButton("复制链接", (d, w) -> {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("url", url));
                    ToastUtils.show("链接已复制");
                })
                .setNegativeButton("取消", null).create();
    }
}
