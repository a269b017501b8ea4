package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's message listener (Tencent IM, not served): new and modified messages. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageModified(V2TIMMessage msg) {
    }
}
