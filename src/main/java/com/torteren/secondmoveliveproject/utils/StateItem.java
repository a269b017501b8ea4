package com.torteren.secondmoveliveproject.utils;

/**
 * What StateLayout shows in a state: an icon (-1: the layout's own) and a text.
 */
public class StateItem {

    private int iconRes;
    private String message;

    public StateItem() {
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
