package com.by.im.event;

import com.by.im.message.ImExchangePicMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/** A received photo exchange answered: its message and payload. */
public class ExchangePicEvent {
    public V2TIMMessage data;
    public ImExchangePicMessage bean;
}
