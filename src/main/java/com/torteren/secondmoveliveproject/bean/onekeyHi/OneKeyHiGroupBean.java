package com.torteren.secondmoveliveproject.bean.onekeyHi;

/**
 * A saved greeting group: the greetings' ids and their text, image (with imageShoot 1 for a
 * camera shot) and voice (voiceSize seconds).
 */
public class OneKeyHiGroupBean {
    public int id;
    public String ids;
    public String txt;
    public String image;
    public String voice;
    public int imageShoot;
    public int voiceSize;
}
