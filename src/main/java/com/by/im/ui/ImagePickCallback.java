/*
 * Receives the camera result requested by ImagePermissionCallback and routes its file path by that
 * callback's request code, using the fragment and dialog that callback carries.
 */
package com.by.im.ui;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 图片选择结果回调
 */
public class ImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final ImagePermissionCallback permissionCallback;

    public ImagePickCallback(ImagePermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        if (result.isEmpty()) return;
        LocalMedia localMedia = result.get(0);
        // The real path is preferred. If both paths are empty, path stays empty and is still
        // passed on.
        String path = "";
        if (!TextUtils.isEmpty(localMedia.getRealPath())) {
            path = localMedia.getRealPath();
        } else if (!TextUtils.isEmpty(localMedia.getPath())) {
            path = localMedia.getPath();
        }
        // 10001：交换照片弹窗内选图预览；否则为同意交换，直接压缩上传
        if (permissionCallback.requestCode == 10001) {
            permissionCallback.dialog.setImagePath(path);
            ImageLoader.INSTANCE.loadImage(path, permissionCallback.dialog.getBinding().ivPhoto);
        } else {
            permissionCallback.fragment.compressAndUploadFile(10002, path);
        }
    }

    @Override
    public void onCancel() {
    }
}
