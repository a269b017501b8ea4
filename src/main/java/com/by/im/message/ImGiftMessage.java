/*
 * Holds the fields of a gift message and is mostly write-only. Only giftsName, giftsId and svgaUrl
 * can be read back, and the other fields have setters only.
 */
package com.by.im.message;

/** Payload of a "chat-gift" message: the gift sent, how many, and (for the payer) the balance after. */
public class ImGiftMessage {
    private String img;
    private String type;
    private String giftsName;
    private String text;
    /**
     * Counts and amounts, here and in giftsPrice and money, are kept as String fields, so Gson
     * writes them as JSON strings, not numbers.
     */
    private String giftsNum;
    private String uuid;
    private String giftsId;
    private String giftsPrice;
    private String svgaUrl;
    private String money;

    public void setImg(String img) { this.img = img; }
    public void setType(String type) { this.type = type; }
    public String getGiftsName() { return giftsName; }
    public void setGiftsName(String giftsName) { this.giftsName = giftsName; }
    public void setText(String text) { this.text = text; }
    public void setGiftsNum(String giftsNum) { this.giftsNum = giftsNum; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public String getGiftsId() { return giftsId; }
    public void setGiftsId(String giftsId) { this.giftsId = giftsId; }
    public void setGiftsPrice(String giftsPrice) { this.giftsPrice = giftsPrice; }
    public String getSvgaUrl() { return svgaUrl; }
    public void setSvgaUrl(String svgaUrl) { this.svgaUrl = svgaUrl; }
    public void setMoney(String money) { this.money = money; }
}
