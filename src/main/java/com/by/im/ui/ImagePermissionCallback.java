/*
 * Runs when the storage permission request in requestStoragePermission succeeds. It starts the i_2
 * chain on the fragment's activity with an ImagePickCallback as the result handler, which reads
 * this object's request code and exchange dialog.
 */
package com.by.im.ui;

import com.torteren.secondmoveliveproject.dialog.ExchangePicDialog;

import hd.i_2;

import java.util.List;

import pj.a_2;

/**
 * 图片选择权限授权成功后回调
 */
public class ImagePermissionCallback implements a_2 {
    public final GroupChatFragment fragment;
    public final int requestCode;
    public final ExchangePicDialog dialog;

    public ImagePermissionCallback(GroupChatFragment fragment, int requestCode, ExchangePicDialog dialog) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void a(List<String> permissions) {
        i_2.d(fragment.requireActivity())
                .f(id.d_2.c())
                .a(new ImagePickCallback(this));
    }
}
