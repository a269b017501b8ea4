package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's media kinds (io.github.lucksiege:pictureselector, not served here).
 */
public final class SelectMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static int ofAll() {
        return TYPE_ALL;
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    public static int ofAudio() {
        return TYPE_AUDIO;
    }

    /** The system picker's type for a kind. */
    public static String toMimeType(int kind) {
        return kind == TYPE_IMAGE ? "image/*" : kind == TYPE_VIDEO ? "video/*" : kind == TYPE_AUDIO ? "audio/*" : "*/*";
    }
}
