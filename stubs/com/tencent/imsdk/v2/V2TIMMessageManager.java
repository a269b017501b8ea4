package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the IM SDK's message manager (Tencent IM, not served): creates messages, sends
 * them into the in-memory service (V2TIMManager), lists a conversation's messages as the logged-in
 * user holds them, and modifies a held message in place.
 */
public class V2TIMMessageManager {

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        msg.text = text;
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        msg.data = data;
        msg.description = description;
        msg.extension = extension;
        return msg;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        msg.path = imagePath;
        return msg;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_SOUND;
        msg.path = soundPath;
        msg.duration = duration;
        return msg;
    }

    /**
     * Sends to a user (receiver) or a group (groupID) as the logged-in user; showName names the
     * conversation in the list. The message is held in its conversation.
     */
    public V2TIMMessage sendMessage(V2TIMMessage msg, String receiver, String groupID, String showName) {
        return V2TIMManager.getInstance().store(msg, receiver, groupID, showName);
    }

    /** The logged-in user's held messages of a conversation, oldest first. */
    public List<V2TIMMessage> getHistoryMessageList(String conversationID) {
        synchronized (V2TIMManager.getInstance()) {
            V2TIMManager manager = V2TIMManager.getInstance();
            List<V2TIMMessage> list = manager.messages.get(V2TIMManager.key(manager.getLoginUser(), conversationID));
            return list == null ? Collections.emptyList() : new ArrayList<>(list);
        }
    }

    /** The message is held by reference, so its changed fields are kept; listeners are told. */
    public void modifyMessage(V2TIMMessage msg, V2TIMCompleteCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        boolean held;
        synchronized (manager) {
            held = manager.messages.values().stream().anyMatch(list -> list.contains(msg));
        }
        if (!held) {
            if (callback != null) {
                callback.onComplete(6017, "message not found", msg);
            }
            return;
        }
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(manager.msgListeners)) {
                l.onRecvMessageModified(msg);
            }
            if (callback != null) {
                callback.onComplete(0, "", msg);
            }
        });
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().msgListeners.remove(listener);
    }
}
