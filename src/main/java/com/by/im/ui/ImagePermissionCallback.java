/*
 * Runs once storage permission is granted through GroupChatFragment.requestStoragePermission. It
 * opens the camera for one photo and hands the result to ImagePickCallback. It passes itself
 * along, so the pick handler can read the fragment, the request code (10001 or 10002) and the
 * exchange dialog, which may be null.
 */
package com.by.im.ui;

import com.torteren.secondmoveliveproject.dialog.ExchangePicDialog;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.yanzhenjie.permission.Action;

import java.util.List;



/**
 * 图片选择权限授权成功后回调
 */
public class ImagePermissionCallback implements Action {
    public final GroupChatFragment fragment;
    public final int requestCode;
    public final ExchangePicDialog dialog;

    public ImagePermissionCallback(GroupChatFragment fragment, int requestCode, ExchangePicDialog dialog) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onAction(List<String> permissions) {
        PictureSelector.create(fragment.requireActivity())
                .openCamera(SelectMimeType.ofImage())
                .forResult(new ImagePickCallback(this));
    }
}
