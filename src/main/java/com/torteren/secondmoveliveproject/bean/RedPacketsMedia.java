package com.torteren.secondmoveliveproject.bean;

/**
 * One submitted task medium: a voice, a video or a photo, and its length in seconds.
 */
public class RedPacketsMedia {
    public String id;
    public String voice;
    public int voiceTime;
    public String video;
    public int videoTime;
    public String img;

    public String getId() {
        return id;
    }

    public String getVoice() {
        return voice;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public String getVideo() {
        return video;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public String getImg() {
        return img;
    }
}
