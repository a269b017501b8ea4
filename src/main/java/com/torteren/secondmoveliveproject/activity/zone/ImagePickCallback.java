/*
 * Takes the gallery picker's result for ReleaseDynamicSMActivity: it stores the first picked
 * item's real path in the activity's imagePath and loads it into iv_image, while cancelling leaves
 * both unchanged.
 */
package com.torteren.secondmoveliveproject.activity.zone;

import com.luck.picture.lib.entity.LocalMedia;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.ArrayList;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * 图片选择回调
 * */
public class ImagePickCallback implements OnResultCallbackListener<LocalMedia> {
    public final ReleaseDynamicSMActivity activity;

    public ImagePickCallback(ReleaseDynamicSMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        activity.imagePath = result.get(0).getRealPath();
        ImageLoader.INSTANCE.loadImage(activity.imagePath, activity.iv_image);
    }

    @Override
    public void onCancel() {}
}
