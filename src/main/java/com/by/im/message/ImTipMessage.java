package com.by.im.message;

/** Payload of a tip in a chat ("chat-tip-adventure" and the chat's own tips). */
public class ImTipMessage {
    private String type;
    private String text;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
}
