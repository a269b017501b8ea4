package com.by.im.event;

import com.by.im.message.ImCrazyAdventureMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/** An adventure message to unlock with its gift. */
public class MessageUnlockAdventureEvent {
    public String userid;
    public ImCrazyAdventureMessage bean;
    public V2TIMMessage customMsg;
}
