package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM SDK's entry (Tencent IM, not served; there is no network IM here): an
 * in-memory IM service for this process. The logged-in user sends a message to a user or a group;
 * it is held in its conversation ("c2c_"+user, "group_"+group), in order; the conversation keeps
 * its last message and a show name. Listeners hear of new and modified messages and of changed
 * conversations, on the main thread.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();

    final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    final Map<String, V2TIMConversation> conversations = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new ArrayList<>();
    private String loginUser;
    private long seq;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Forgets every message and conversation (a new process in tests). */
    public synchronized void reset() {
        messages.clear();
        conversations.clear();
        msgListeners.clear();
        conversationListeners.clear();
        loginUser = null;
    }

    synchronized V2TIMMessage store(V2TIMMessage msg, String userID, String groupID, String showName) {
        if (msg.msgID == null) {
            msg.msgID = "msg-" + (++seq);
            msg.sender = loginUser;
            msg.userID = userID;
            msg.groupID = groupID;
            msg.timestamp = System.currentTimeMillis() / 1000;
        }
        String id = msg.getConversationID();
        List<V2TIMMessage> list = messages.get(id);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(id, list);
        }
        list.add(msg);
        V2TIMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new V2TIMConversation(id);
            conversations.put(id, conversation);
        }
        if (showName != null && !showName.isEmpty()) {
            conversation.showName = showName;
        }
        conversation.lastMessage = msg;
        conversation.orderKey = ++seq;
        V2TIMConversation changed = conversation;
        post(() -> {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) {
                l.onRecvNewMessage(msg);
            }
            notifyConversation(changed);
        });
        return msg;
    }

    void notifyConversation(V2TIMConversation conversation) {
        List<V2TIMConversation> one = new ArrayList<>();
        one.add(conversation);
        for (V2TIMConversationListener l : new ArrayList<>(conversationListeners)) {
            l.onConversationChanged(one);
        }
    }

    static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
