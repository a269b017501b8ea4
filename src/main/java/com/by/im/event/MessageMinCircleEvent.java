package com.by.im.event;

/** A mini-circle card tapped. */
public class MessageMinCircleEvent {
    public String circleId;
}
