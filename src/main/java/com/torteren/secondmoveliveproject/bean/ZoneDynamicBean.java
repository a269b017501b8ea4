package com.torteren.secondmoveliveproject.bean;

/**
 * A dynamic of a couple zone: who posted it, its text and photo.
 */
public class ZoneDynamicBean {
    public String id;
    public String userId;
    public String nick;
    public String pic;
    public String message;
    public String image;
    public String createTime;
}
