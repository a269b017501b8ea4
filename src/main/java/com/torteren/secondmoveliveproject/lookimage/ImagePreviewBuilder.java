/*
 * Collects preview options as extras on one Intent aimed at ImagePreviewActivity and launches it
 * on start(). Each setter returns the builder for chaining. Calling a setter twice keeps the later
 * value, since putExtra replaces the key.
 */
package com.torteren.secondmoveliveproject.lookimage;

import android.app.Activity;
import android.content.Intent;

import com.torteren.secondmoveliveproject.lookimage.bean.ImageViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens ImagePreviewActivity over a list of images at one of them.
 */
public class ImagePreviewBuilder {

    public enum IndicatorStyle {
        Dot, Number
    }

    private final Activity activity;
    private final Intent intent;

    private ImagePreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, ImagePreviewActivity.class);
    }

    public static ImagePreviewBuilder from(Activity activity) {
        return new ImagePreviewBuilder(activity);
    }

    public ImagePreviewBuilder setImageList(List<ImageViewInfo> list) {
        // Copied into an ArrayList, which is Serializable, so any List can be put as an extra, and
        // later changes to the caller's list don't reach the intent.
        intent.putExtra(ImagePreviewActivity.KEY_IMAGES, new ArrayList<>(list));
        return this;
    }

    public ImagePreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(ImagePreviewActivity.KEY_INDEX, index);
        return this;
    }

    public ImagePreviewBuilder setShowDownButton(boolean show) {
        intent.putExtra(ImagePreviewActivity.KEY_DOWNLOAD, show);
        return this;
    }

    public ImagePreviewBuilder setShowIndicator(boolean show) {
        intent.putExtra(ImagePreviewActivity.KEY_INDICATOR, show);
        return this;
    }

    public ImagePreviewBuilder setIndicatorType(IndicatorStyle style) {
        return this;
    }

    /**
     * Can be called more than once; each call starts the activity with the extras set so far.
     */
    public void start() {
        activity.startActivity(intent);
    }
}
