package com.by.im.event;

import com.by.im.message.ImWantGiftMessage;

/** A wish message's gift to be sent to userid. */
public class MessageSendGiftsEven {
    public String userid;
    public ImWantGiftMessage bean;
}
