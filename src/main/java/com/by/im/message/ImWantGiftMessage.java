/*
 * Gift fields of a wish. ChatMessageTaps fills this by copying an ImCrazyAdventureMessage through
 * Gson, so the matching names giftsId, giftsName, giftsPrice and svgaUrl carry over.
 */
package com.by.im.message;

/** Payload of a wish for a gift, which the other side may send. */
public class ImWantGiftMessage {
    private String giftsId;
    /**
     * No field in the wish shares this name, so it is set afterwards from giftImg.
     */
    private String img;
    private String giftsName;
    private String giftsPrice;
    private String svgaUrl;

    public String getGiftsId() { return giftsId; }
    public void setGiftsId(String giftsId) { this.giftsId = giftsId; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
    public String getGiftsName() { return giftsName; }
    public void setGiftsName(String giftsName) { this.giftsName = giftsName; }
    public String getGiftsPrice() { return giftsPrice; }
    public void setGiftsPrice(String giftsPrice) { this.giftsPrice = giftsPrice; }
    public String getSvgaUrl() { return svgaUrl; }
    public void setSvgaUrl(String svgaUrl) { this.svgaUrl = svgaUrl; }
}
