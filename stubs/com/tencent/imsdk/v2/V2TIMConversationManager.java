package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's conversation manager (Tencent IM, not served): the logged-in user's
 * conversations of the in-memory service, newest first, and deleting one with its messages.
 */
public class V2TIMConversationManager {

    /**
     * This stub returns the whole list at once, unlike the IM SDK, which pages the list and
     * answers through a callback.
     */
    public List<V2TIMConversation> getConversationList() {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            List<V2TIMConversation> list = new ArrayList<>();
            manager.conversations.forEach((key, c) -> {
                if (key.startsWith(manager.getLoginUser() + "|")) {
                    list.add(c);
                }
            });
            list.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
            return list;
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            manager.conversations.remove(manager.getLoginUser() + "|" + conversationID);
            manager.messages.remove(V2TIMManager.key(manager.getLoginUser(), conversationID));
        }
        V2TIMManager.post(() -> {
            for (V2TIMConversationListener l : new ArrayList<>(manager.conversationListeners)) {
                l.onConversationChanged(new ArrayList<>());
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListeners.remove(listener);
    }
}
