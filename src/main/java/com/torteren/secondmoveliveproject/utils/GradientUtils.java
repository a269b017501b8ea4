/*
 * Builds a two-color gradient running from bottom-left to top-right, rounded with a fixed corner
 * radius of 120 pixels, so the visible rounding depends on screen density.
 */
package com.torteren.secondmoveliveproject.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class GradientUtils {
    public static Drawable createGradientDrawable(int startColor, int endColor) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                new int[] { startColor, endColor });
        gradientDrawable.setCornerRadius(120); // 设置圆角半径
        return gradientDrawable;
    }
}
