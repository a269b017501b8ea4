package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM SDK's conversation manager (Tencent IM, not served): the in-memory
 * service's conversations, newest first, and deleting one with its messages.
 */
public class V2TIMConversationManager {

    public List<V2TIMConversation> getConversationList() {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            List<V2TIMConversation> list = new ArrayList<>(manager.conversations.values());
            list.sort((a, b) -> Long.compare(b.orderKey, a.orderKey));
            return list;
        }
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        synchronized (manager) {
            manager.conversations.remove(conversationID);
            manager.messages.remove(conversationID);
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
