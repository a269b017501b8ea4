package com.torteren.secondmoveliveproject.utils;

/**
 * What StateLayout shows while loading: a text.
 */
public class LoadingState {

    private final String message;

    public LoadingState(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
