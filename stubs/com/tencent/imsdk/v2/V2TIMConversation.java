package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's conversation (Tencent IM, not served): a one-to-one chat ("c2c_"+user)
 * or a group ("group_"+group id) of the in-memory service, with its last message.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    final String conversationID;
    final int type;
    final String target;
    String showName;
    V2TIMMessage lastMessage;
    long orderKey;

    V2TIMConversation(String conversationID) {
        this.conversationID = conversationID;
        this.type = conversationID.startsWith("group_") ? V2TIM_GROUP : V2TIM_C2C;
        this.target = conversationID.substring(conversationID.indexOf('_') + 1);
        this.showName = target;
    }

    public String getConversationID() { return conversationID; }
    public int getType() { return type; }
    public String getUserID() { return type == V2TIM_C2C ? target : null; }
    public String getGroupID() { return type == V2TIM_GROUP ? target : null; }
    public String getShowName() { return showName; }
    public V2TIMMessage getLastMessage() { return lastMessage; }
    public long getOrderKey() { return orderKey; }
}
