package com.torteren.secondmoveliveproject.bean;

/** Media of a red-pack task: voice, video or image, with lengths in seconds. */
public class RedPacketsMedia {
    private String id;
    private String voice;
    private int voiceTime;
    private String video;
    private int videoTime;
    private String img;

    public String getId() { return id; }
    public String getVoice() { return voice; }
    public int getVoiceTime() { return voiceTime; }
    public String getVideo() { return video; }
    public int getVideoTime() { return videoTime; }
    public String getImg() { return img; }
}
