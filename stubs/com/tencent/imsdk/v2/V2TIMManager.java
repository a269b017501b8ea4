package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the IM SDK's entry (Tencent IM, not served; there is no network IM here): an
 * in-memory IM service for this process, for every user who logs in to it. The logged-in user
 * sends a message to a user or a group; it is held in its conversation, in order: a one-to-one
 * message in the sender's "c2c_"+receiver and the receiver's "c2c_"+sender (the same message), a
 * group message in the group's "group_"+group. Each user's conversations keep their last message
 * and a show name (the receiver's: the sender's nickname, from the accounts that the app's server
 * imports). Listeners hear of new and modified messages and of changed conversations, on
 * the main thread.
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
    private Function<String, String> nicknames = id -> null;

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

    /** The app's server's accounts: a user's nickname by IM id. */
    public void importAccounts(Function<String, String> nicknames) {
        this.nicknames = nicknames;
    }

    /** Forgets every message and conversation (a new process in tests). */
    public synchronized void reset() {
        messages.clear();
        conversations.clear();
        msgListeners.clear();
        conversationListeners.clear();
        loginUser = null;
    }

    /** Where a conversation's messages are held: per user for one-to-one, shared for a group. */
    static String key(String owner, String conversationID) {
        return conversationID.startsWith("group_") ? "|" + conversationID : owner + "|" + conversationID;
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
        hold(key(loginUser, id), msg);
        V2TIMConversation conversation = conversation(loginUser, id, showName, msg);
        if (groupID == null || groupID.isEmpty()) {
            String back = "c2c_" + msg.sender;
            hold(key(userID, back), msg);
            conversation(userID, back, nicknames.apply(msg.sender), msg);
        }
        post(() -> {
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) {
                l.onRecvNewMessage(msg);
            }
            notifyConversation(conversation);
        });
        return msg;
    }

    private void hold(String key, V2TIMMessage msg) {
        List<V2TIMMessage> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(msg);
    }

    private V2TIMConversation conversation(String owner, String id, String showName, V2TIMMessage msg) {
        V2TIMConversation conversation = conversations.get(owner + "|" + id);
        if (conversation == null) {
            conversation = new V2TIMConversation(id);
            conversations.put(owner + "|" + id, conversation);
        }
        if (showName != null && !showName.isEmpty()) {
            conversation.showName = showName;
        }
        conversation.lastMessage = msg;
        conversation.orderKey = ++seq;
        return conversation;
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
