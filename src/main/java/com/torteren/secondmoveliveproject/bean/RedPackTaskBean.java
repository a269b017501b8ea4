package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** A submitted red-pack task: its type and the media sent. */
public class RedPackTaskBean {
    private int playType;
    private List<RedPacketsMedia> redPacketsMediaList;

    public int getPlayType() { return playType; }
    public List<RedPacketsMedia> getRedPacketsMediaList() { return redPacketsMediaList; }
}
