package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM SDK's message (Tencent IM, not served, no network IM here): one message of
 * the in-memory IM service (V2TIMManager), text, image, sound or custom, with its cloud custom
 * data and each user's own local custom data (one object is held for every user of the chat).
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;

    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    int elemType;
    String text;
    byte[] data;
    String description;
    byte[] extension;
    String path;
    int duration;
    String cloudCustomData = "";
    final Map<String, String> localCustomData = new HashMap<>();

    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }
    /** The peer of a one-to-one message (null in a group). */
    public String getUserID() { return userID; }
    public String getGroupID() { return groupID; }
    /** Seconds since the epoch, set when sent. */
    public long getTimestamp() { return timestamp; }
    public int getElemType() { return elemType; }
    public String getText() { return text; }
    public byte[] getData() { return data; }
    public String getDescription() { return description; }
    public byte[] getExtension() { return extension; }
    /** Local file of an image or sound message. */
    public String getPath() { return path; }
    public int getDuration() { return duration; }
    public String getCloudCustomData() { return cloudCustomData; }
    public void setCloudCustomData(String data) { cloudCustomData = data; }
    public String getLocalCustomData() { return localCustomData.getOrDefault(V2TIMManager.getInstance().getLoginUser(), ""); }
    public void setLocalCustomData(String data) { localCustomData.put(V2TIMManager.getInstance().getLoginUser(), data); }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }

    /** The conversation this message belongs to: "c2c_"+peer or "group_"+group id. */
    public String getConversationID() {
        if (groupID != null && !groupID.isEmpty()) {
            return "group_" + groupID;
        }
        return "c2c_" + (isSelf() || sender == null ? userID : sender);
    }

    /** Custom data as text (custom messages carry JSON). */
    public String getDataString() {
        return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
