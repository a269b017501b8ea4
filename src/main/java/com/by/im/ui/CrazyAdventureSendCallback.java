package com.by.im.ui;

/** A wish message sent: the loading closes either way, as after a red-pack task's message. */
public class CrazyAdventureSendCallback extends AdventureTaskSendCallback {

    public CrazyAdventureSendCallback(C2CChatFragment fragment) {
        super(fragment);
    }
}
