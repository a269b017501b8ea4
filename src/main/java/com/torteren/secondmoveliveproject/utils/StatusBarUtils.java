/*
 * Colours the activity window's status bar with a colour resource, resolved to its value through
 * ContextCompat.
 */
package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/**
 * The status bar's colour.
 */
public class StatusBarUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
