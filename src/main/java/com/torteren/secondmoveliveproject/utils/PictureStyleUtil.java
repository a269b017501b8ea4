/*
 * Returns a new PictureSelectorStyle on each call, with nothing changed from the library's
 * defaults.
 */
package com.torteren.secondmoveliveproject.utils;

import com.luck.picture.lib.style.PictureSelectorStyle;

/**
 * The picker's look.
 */
public class PictureStyleUtil {

    public static PictureSelectorStyle getStyle() {
        return new PictureSelectorStyle();
    }
}
