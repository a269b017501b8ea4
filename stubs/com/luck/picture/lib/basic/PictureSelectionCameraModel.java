package com.luck.picture.lib.basic;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's camera request (not served here): the system's capture intent,
 * writing into a file of the app's cache; that file is the result.
 */
public final class PictureSelectionCameraModel {

    private final PictureSelector selector;
    private final int mimeType;

    PictureSelectionCameraModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        boolean video = mimeType == SelectMimeType.TYPE_VIDEO;
        File file = new File(selector.activity.getCacheDir(), "CAMERA_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        selector.launch(intent, listener, data -> {
            ArrayList<LocalMedia> media = new ArrayList<>();
            if (file.length() > 0) {
                // The item carries only a path and a MIME type, so duration stays 0 even for a
                // video; PictureSelector fills in the length.
                media.add(new LocalMedia(file.getAbsolutePath(), video ? "video/mp4" : "image/jpeg"));
            }
            return media;
        });
    }
}
