package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player's error: its message.
 */
public class ErrorInfo {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
