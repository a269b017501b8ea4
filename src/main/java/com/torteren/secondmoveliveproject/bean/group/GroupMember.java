package com.torteren.secondmoveliveproject.bean.group;

/**
 * A group member; online 1 while online.
 */
public class GroupMember {
    public String id;
    public String nick;
    public String pic;
    public String tengxuncode;
    public int online;
}
