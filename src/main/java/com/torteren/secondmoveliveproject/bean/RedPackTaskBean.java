package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The media a member submitted for an adventure's task.
 */
public class RedPackTaskBean {
    public int playType;
    public List<RedPacketsMedia> redPacketsMediaList;

    public int getPlayType() {
        return playType;
    }

    public List<RedPacketsMedia> getRedPacketsMediaList() {
        return redPacketsMediaList;
    }
}
