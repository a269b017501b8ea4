/*
 * Implements Matisse's ImageEngine with Glide. Full images load at the requested size with high
 * priority and fit-center scaling, while thumbnails load as bitmaps cropped to a square behind a
 * placeholder. Every method builds its own RequestOptions and hands the result straight to the
 * target ImageView.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import com.zhihu.matisse.engine.ImageEngine;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide-backed ImageEngine. Each request is tied to the lifecycle of the context passed to
 * Glide.with.
 */
public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadConvertedImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // This is the same chain as loadImage except for the extra asGif() step before load.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // The square override plus centerCrop fills the cell, so resize 200 gives a 200x200 crop;
        // the placeholder shows until decoding ends.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif, Glide picks the decoded type from the source, so an animated
        // source is not forced to a still frame.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX, resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadPreviewThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // Same chain as loadThumbnail, so preview and grid thumbnails share the same sizing and
        // cropping.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }
}
