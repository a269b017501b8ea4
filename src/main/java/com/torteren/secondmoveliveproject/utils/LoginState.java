package com.torteren.secondmoveliveproject.utils;

/**
 * What StateLayout shows in its login state: an icon (-1: the layout's own) and a text.
 */
public class LoginState {

    private final int iconRes;
    private final String message;

    public LoginState(int iconRes, String message) {
        this.iconRes = iconRes;
        this.message = message;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMessage() {
        return message;
    }
}
