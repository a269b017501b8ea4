package com.by.im.event;

/** An adventure (red-pack task) message tapped: its task type and red-pack id; in a group, whose it is. */
public class CrazyAdventureEvent {
    public int type;
    public String redId;
    public boolean isSelf;
    public String senderId;
}
