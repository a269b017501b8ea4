package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's picked item (not served here): a local file, its type and length.
 */
public class LocalMedia {
    private String path;
    private String realPath;
    private String mimeType;
    private long duration;

    public LocalMedia() {
    }

    public LocalMedia(String realPath, String mimeType) {
        this.path = realPath;
        this.realPath = realPath;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /** Milliseconds, for a video or a sound. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
