package com.luck.picture.lib.style;

/**
 * Stand-in for PictureSelector's look (not served here); the system picker has its own.
 */
public class PictureSelectorStyle {
}
