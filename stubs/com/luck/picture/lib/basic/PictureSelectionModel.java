package com.luck.picture.lib.basic;

import android.content.ClipData;
import android.content.Intent;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;

/**
 * Stand-in for PictureSelector's gallery request (not served here): the system's picker, up to
 * the maximum of items.
 */
public final class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 1;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        return this;
    }

    /**
     * Ignored, like the style and the video length filter: the system picker shows no camera tile
     * and no custom style, and lets videos of any length through, while PictureSelector applies
     * each of these.
     */
    public PictureSelectionModel isDisplayCamera(boolean displayCamera) {
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel setSelectionMode(int mode) {
        if (mode == 1) {
            maxSelectNum = 1;
        }
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setFilterVideoMaxSecond(int seconds) {
        return this;
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(SelectMimeType.toMimeType(mimeType))
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.launch(intent, listener, data -> {
            ArrayList<LocalMedia> media = new ArrayList<>();
            ClipData clip = data == null ? null : data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && media.size() < maxSelectNum; i++) {
                    LocalMedia item = selector.toLocal(clip.getItemAt(i).getUri());
                    if (item != null) {
                        media.add(item);
                    }
                }
            } else if (data != null && data.getData() != null) {
                LocalMedia item = selector.toLocal(data.getData());
                if (item != null) {
                    media.add(item);
                }
            }
            return media;
        });
    }
}
