package com.torteren.secondmoveliveproject.utils;

/**
 * What StateLayout shows in its empty state: an icon (-1: the layout's own) and a text.
 */
public class EmptyState {

    private final int iconRes;
    private final String message;

    public EmptyState(int iconRes, String message) {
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
