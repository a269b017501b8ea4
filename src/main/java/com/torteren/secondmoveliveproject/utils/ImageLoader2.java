/*
 * Glide wrappers bound to the given context. Only loadHeadImage shows the shape_placeholder
 * drawable while the image loads; the other two set no placeholder.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zvdglks.ljwfg.R;

/**
 * Loads an image (a URL or a local path) into a view.
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).placeholder(R.drawable.shape_placeholder).into(imageView);
    }

    public static void loadMedalImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
