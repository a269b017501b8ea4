package com.by.im.event;

import com.by.im.message.ImCrazyAdventureManMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/** A submitted adventure task judged (isAgree 1 agreed) in its message. */
public class CrazyAdventureModifyStatusEvent {
    public ImCrazyAdventureManMessage bean;
    public int isAgree;
    public V2TIMMessage v2TIMMessage;
}
