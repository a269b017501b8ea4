package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's conversation listener (Tencent IM, not served). */
public abstract class V2TIMConversationListener {
    public void onConversationChanged(java.util.List<V2TIMConversation> conversationList) {
    }
}
