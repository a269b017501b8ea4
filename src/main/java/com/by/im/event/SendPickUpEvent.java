package com.by.im.event;

/** A suggested pick-up line tapped, to be sent. */
public class SendPickUpEvent {
    public String content;

    public SendPickUpEvent(String content) {
        this.content = content;
    }
}
