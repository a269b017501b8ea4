package com.torteren.secondmoveliveproject.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zvdglks.ljwfg.R

/**
 * Loads images (a URL or a local path) into views; an empty one shows the placeholder.
 */
object ImageLoader {

    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).placeholder(R.drawable.shape_placeholder).into(imageView)
    }

    fun loadAvatar(url: String?, imageView: ImageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.shape_placeholder).into(imageView)
    }

    /** Corners rounded by radius dp; margin is kept for the callers' layouts. */
    fun loadRoundedImage(url: String, imageView: ImageView, radius: Int, margin: Int) {
        val px = (radius * imageView.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        Glide.with(imageView).load(url).transform(RoundedCorners(px)).placeholder(R.drawable.shape_placeholder).into(imageView)
    }
}
