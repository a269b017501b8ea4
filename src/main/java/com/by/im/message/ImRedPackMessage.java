package com.by.im.message;

/** Payload of a "red_pack" message: the request's note, task type and red-pack id. */
public class ImRedPackMessage {
    private String content;
    private int playType;
    private String rid;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getPlayType() { return playType; }
    public void setPlayType(int playType) { this.playType = playType; }
    public String getRid() { return rid; }
    public void setRid(String rid) { this.rid = rid; }
}
