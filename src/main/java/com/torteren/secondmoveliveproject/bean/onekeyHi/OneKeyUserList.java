package com.torteren.secondmoveliveproject.bean.onekeyHi;

/**
 * A user the one-key hi greets.
 */
public class OneKeyUserList {
    public String id;
    public String pic;
    public String nick;
    public String tengxuncode;
}
