package com.torteren.secondmoveliveproject.bean;

/**
 * One video of the video wall and its user: id (the user's), usercode and tengxuncode (IM id),
 * nick, sex, the video URL and onlinestatus (1 online).
 */
public class VideoWallBean {
    public int id;
    public String usercode;
    public String tengxuncode;
    public String nick;
    public int sex;
    public String video;
    public int onlinestatus;
}
