package com.torteren.secondmoveliveproject.bean.onekeyHi;

/**
 * A greeting: its text, voice or image (content), how often it was sent and answered, and its
 * audit state (oneChatstate 1 passed).
 */
public class OneKeyHiBean {
    public int id;
    public String content;
    public int imageShoot;
    public int oneChatSendNum;
    public int oneChatReplyNum;
    public int oneChatstate;
    public boolean selected;
}
