/*
 * Holds a photo exchange message's fields as Gson reads them from the message's current JSON. Once
 * cloud data starting with {" exists, it replaces the original payload. The nick and icon of the
 * sender can be set but not read back here.
 */
package com.by.im.message;

/** Payload of a "chat-exchange" message: the sender's photo and words, and the reply photo once answered (state 1). */
public class ImExchangePicMessage {
    private String content;
    private String sendUserID;
    private String sendNick;
    private String sendIcon;
    private String sendExchangeUrl;
    private String receivedExchangeUrl;
    /**
     * In a group, only the user whose tengxuncode equals this id may answer.
     */
    private String receiverID;
    /**
     * 0 means unanswered. A one-to-one tap offers an answer for any state but 1, and only to the
     * side that did not send the message, while a group tap offers one only for 0.
     */
    private int state;
    private int isReal;
    /**
     * Has a getter, while isReal beside it can only be set.
     */
    private int isRealResponse;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getSendUserID() { return sendUserID; }
    public void setSendUserID(String sendUserID) { this.sendUserID = sendUserID; }
    public void setSendNick(String sendNick) { this.sendNick = sendNick; }
    public void setSendIcon(String sendIcon) { this.sendIcon = sendIcon; }
    public String getSendExchangeUrl() { return sendExchangeUrl; }
    public void setSendExchangeUrl(String sendExchangeUrl) { this.sendExchangeUrl = sendExchangeUrl; }
    public String getReceivedExchangeUrl() { return receivedExchangeUrl; }
    public void setReceivedExchangeUrl(String receivedExchangeUrl) { this.receivedExchangeUrl = receivedExchangeUrl; }
    public String getReceiverID() { return receiverID; }
    public void setReceiverID(String receiverID) { this.receiverID = receiverID; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public void setIsReal(int isReal) { this.isReal = isReal; }
    public int getIsRealResponse() { return isRealResponse; }
    public void setIsRealResponse(int isRealResponse) { this.isRealResponse = isRealResponse; }
}
