/*
 * Holds the fields of an image message, filled through setters. Width and height can be set but
 * have no getters here, so only url, money and type can be read back, all as strings.
 */
package com.by.im.message;

/** Payload of a "msg_image_custom" message: a panel image and what it cost. */
public class ImCSImageMessage {
    private String url;
    private String money;
    private String type;
    private String width;
    private String height;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public void setWidth(String width) { this.width = width; }
    public void setHeight(String height) { this.height = height; }
}
