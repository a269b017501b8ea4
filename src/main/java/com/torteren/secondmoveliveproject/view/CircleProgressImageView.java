/*
 * An AppCompatImageView that adds no behaviour; its only constructor is the attribute one, so it
 * is created from layout XML.
 */
package com.torteren.secondmoveliveproject.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The play button of a voice signature.
 */
public class CircleProgressImageView extends AppCompatImageView {

    public CircleProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
