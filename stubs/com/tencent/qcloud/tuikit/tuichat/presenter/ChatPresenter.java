package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TUIKit's chat presenter (TUIKit, not served): sends into the in-memory IM service
 * (V2TIMManager) for its chat (a user or a group, by ChatInfo's type) and keeps the chat's message
 * list, which grows with each new message of the chat and is redrawn when one is modified.
 */
public class ChatPresenter {
    public interface MessageListListener {
        void onMessageListChanged();
    }

    protected ChatInfo chatInfo;
    protected final List<TUIMessageBean> messages = new ArrayList<>();
    private MessageListListener listListener;
    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (isOfThisChat(msg)) {
                messages.add(wrap(msg));
                changed();
            }
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage msg) {
            if (isOfThisChat(msg)) {
                changed();
            }
        }
    };

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        messages.clear();
        for (V2TIMMessage m : V2TIMManager.getMessageManager().getHistoryMessageList(conversationID())) {
            messages.add(wrap(m));
        }
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public List<TUIMessageBean> getMessageList() {
        return messages;
    }

    public void setMessageListListener(MessageListListener listener) {
        this.listListener = listener;
    }

    /** Stops listening to the service (the chat screen is gone). */
    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listListener = null;
    }

    public void sendMessage(TUIMessageBean message, boolean retry, boolean onlineOnly, IUIKitCallback<TUIMessageBean> callback) {
        if (chatInfo == null || message == null || message.getV2TIMMessage() == null) {
            if (callback != null) {
                callback.onError("TUIChat", -1, "no chat");
            }
            return;
        }
        boolean group = chatInfo.getType() == ChatInfo.TYPE_GROUP;
        V2TIMManager.getMessageManager().sendMessage(message.getV2TIMMessage(),
                group ? null : chatInfo.getId(), group ? chatInfo.getId() : null, chatInfo.getChatName());
        // onSuccess runs at once, right after the message is handed to the service, with no send
        // result in between; TUIKit's presenter reports success or error from the IM SDK's send
        // callback.
        if (callback != null) {
            callback.onSuccess(message);
        }
    }

    String conversationID() {
        return (chatInfo.getType() == ChatInfo.TYPE_GROUP ? "group_" : "c2c_") + chatInfo.getId();
    }

    boolean isOfThisChat(V2TIMMessage msg) {
        return chatInfo != null && conversationID().equals(msg.getConversationID());
    }

    private static TUIMessageBean wrap(V2TIMMessage msg) {
        // Only text messages get their own bean in this stub, and all others become a plain
        // TUIMessageBean; TUIKit parses each element type into its own message bean.
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            TextMessageBean bean = new TextMessageBean();
            bean.setCommonAttribute(msg);
            bean.onProcessMessage(msg);
            return bean;
        }
        return new TUIMessageBean(msg);
    }

    private void changed() {
        if (listListener != null) {
            listListener.onMessageListChanged();
        }
    }
}
