/*
 * Holds a wish message's fields as Gson reads them from the message's current JSON.
 * ChatMessageTaps also turns it into an ImWantGiftMessage through Gson, and there the shared names
 * giftsId, giftsName, giftsPrice and svgaUrl carry over.
 */
package com.by.im.message;

/** Payload of a "chat-crazy-adventure" (wish) message: the gift wished for, the text and media, and its state. */
public class ImCrazyAdventureMessage {
    private String giftsId;
    private String text;
    /**
     * A non-empty value marks a wish with a photo, which a one-to-one tap unlocks as a group
     * adventure would. An empty value makes the tap ask for the gift instead.
     */
    private String resourceUrl;
    /**
     * Copied by hand into ImWantGiftMessage's img, since the two names differ.
     */
    private String giftImg;
    private String giftsName;
    private String giftsPrice;
    private String svgaUrl;
    /**
     * In a group, any value but 1 lets a viewer who did not send the message unlock it.
     */
    private int state;

    public String getGiftsId() { return giftsId; }
    public void setGiftsId(String giftsId) { this.giftsId = giftsId; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getResourceUrl() { return resourceUrl; }
    public void setResourceUrl(String resourceUrl) { this.resourceUrl = resourceUrl; }
    public String getGiftImg() { return giftImg; }
    public void setGiftImg(String giftImg) { this.giftImg = giftImg; }
    public String getGiftsName() { return giftsName; }
    public void setGiftsName(String giftsName) { this.giftsName = giftsName; }
    public String getGiftsPrice() { return giftsPrice; }
    public void setGiftsPrice(String giftsPrice) { this.giftsPrice = giftsPrice; }
    public String getSvgaUrl() { return svgaUrl; }
    public void setSvgaUrl(String svgaUrl) { this.svgaUrl = svgaUrl; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
