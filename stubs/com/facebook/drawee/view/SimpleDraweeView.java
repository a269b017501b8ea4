package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for Fresco's image view, whose native image pipeline can't run here: a plain image
 * view that Glide or setImageResource fills.
 */
public class SimpleDraweeView extends AppCompatImageView {

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
