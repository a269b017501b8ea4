package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * Stand-in for TUIKit's message bean (TUIKit, not served): wraps one IM message of the in-memory
 * service (V2TIMManager) for the chat list; getExtra() is the text a list row shows.
 */
public class TUIMessageBean implements Serializable {
    private transient V2TIMMessage v2TIMMessage;

    public TUIMessageBean() {
    }

    public TUIMessageBean(V2TIMMessage message) {
        setCommonAttribute(message);
        onProcessMessage(message);
    }

    public void setCommonAttribute(V2TIMMessage message) {
        this.v2TIMMessage = message;
    }

    public void onProcessMessage(V2TIMMessage message) {
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    public String getId() {
        return v2TIMMessage == null ? null : v2TIMMessage.getMsgID();
    }

    public boolean isSelf() {
        return v2TIMMessage != null && v2TIMMessage.isSelf();
    }

    public String getSender() {
        return v2TIMMessage == null ? null : v2TIMMessage.getSender();
    }

    public long getMessageTime() {
        return v2TIMMessage == null ? 0 : v2TIMMessage.getTimestamp();
    }

    /** What a row shows: the text, [图片], [语音] or a custom message's kind and data. */
    public String getExtra() {
        return summary(v2TIMMessage);
    }

    public static String summary(V2TIMMessage m) {
        if (m == null) {
            return "";
        }
        switch (m.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return m.getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            default:
                return "[" + m.getDescription() + "]" + m.getDataString();
        }
    }
}
