/*
 * Holds a group red packet message's fields as Gson reads them from the message data, not from the
 * cloud data. GroupMessageTaps copies rid and type into the event it posts on a tap.
 */
package com.by.im.message;

/**
 * Payload of a group red packet message ("group_redPacket"): note, type (1 lucky, 2 exclusive),
 * packet id, sender, and for an exclusive packet its receiver.
 */
public class ImGroupRedPackMessage {
    private String content;
    private int type;
    private String rid;
    /**
     * The sender's id. It and nick have getters, while userIcon can only be set.
     */
    private String userId;
    private String nick;
    private String userIcon;
    /**
     * Has a getter, while receiverNickname and receiverIcon beside it can be set but not read
     * here.
     */
    private String receiverID;
    private String receiverNickname;
    private String receiverIcon;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getRid() { return rid; }
    public void setRid(String rid) { this.rid = rid; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public void setUserIcon(String userIcon) { this.userIcon = userIcon; }
    public String getReceiverID() { return receiverID; }
    public void setReceiverID(String receiverID) { this.receiverID = receiverID; }
    public void setReceiverNickname(String receiverNickname) { this.receiverNickname = receiverNickname; }
    public void setReceiverIcon(String receiverIcon) { this.receiverIcon = receiverIcon; }
}
