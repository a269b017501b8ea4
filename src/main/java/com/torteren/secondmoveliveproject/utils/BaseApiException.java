package com.torteren.secondmoveliveproject.utils;

/**
 * A result code with its message. In a state item the code is the state's icon.
 */
public class BaseApiException extends RuntimeException {

    private int code;
    private String message;

    public BaseApiException() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIconRes() {
        return code;
    }
}
