package com.torteren.secondmoveliveproject.bean;

/** An image of the chat's image panel. */
public class CustomImageBean {
    public String url;
    public String type;
    public String width;
    public String height;
}
