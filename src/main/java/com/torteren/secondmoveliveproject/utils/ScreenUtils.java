package com.torteren.secondmoveliveproject.utils;

import android.content.Context;

/**
 * Sizes of the screen's parts.
 */
public class ScreenUtils {

    /** The status bar's height in pixels, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
