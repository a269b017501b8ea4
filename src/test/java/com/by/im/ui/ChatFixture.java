package com.by.im.ui;

import android.content.Intent;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.AppServer;
import server.TestApp;

/** What the one-to-one chat tests share: the server, a man (me) and a woman (other), and the chats they open. */
public abstract class ChatFixture {
    protected AppServer server;
    protected AppServer.User me;
    protected AppServer.User other;

    protected final List<ActivityController<ChatActivity>> chats = new ArrayList<>();

    @Before
    public void startServerAndUsers() throws Exception {
        server = TestApp.startServer();
        V2TIMManager.getInstance().reset();
        me = server.register("137" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        me.sex = 1;
        me.nick = "阿强" + me.id;
        other = server.register("138" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        other.sex = 2;
        other.nick = "阿美" + other.id;
        ChatTest.resetGuards();
    }

    /** A chat left open would still hear the events that later tests post. */
    @After
    public void closeChats() {
        for (ActivityController<ChatActivity> chat : chats) {
            chat.pause().stop().destroy();
        }
    }

    /** Signed in as user, user's chat with another, the chats open so far closed. */
    protected ChatActivity reopen(AppServer.User user, AppServer.User with) {
        closeChats();
        chats.clear();
        TestApp.signIn(user);
        return open(with);
    }

    /** A custom message from the other user to me, held for the chat that opens next. */
    protected void received(String description, Object payload) {
        V2TIMManager.getInstance().login(other.id, "", null);
        byte[] json = new Gson().toJson(payload).getBytes();
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createCustomMessage(json, description, json), me.id, null, me.nick);
    }

    /** The newest message of this kind in the chat. */
    protected static V2TIMMessage message(ChatView view, String description) {
        V2TIMMessage found = null;
        for (TUIMessageBean bean : view.mAdapter.getDataSource()) {
            found = description.equals(bean.getV2TIMMessage().getDescription()) ? bean.getV2TIMMessage() : found;
        }
        return found;
    }

    /** Taps the newest message of this kind, on its row. */
    protected static void tap(ChatView view, String description) {
        List<TUIMessageBean> list = view.mAdapter.getDataSource();
        int i = list.size() - 1;
        while (!description.equals(list.get(i).getV2TIMMessage().getDescription())) {
            i--;
        }
        view.messageList.scrollToPosition(i);
        TestApp.settle();
        TestApp.click(((MessageAdapter.Holder) view.messageList.findViewHolderForAdapterPosition(i)).content);
    }

    protected ChatActivity open(Intent intent) {
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        chats.add(controller);
        ChatActivity chat = controller.get();
        TestApp.waitFor(() -> chat.fragment.getOtherUserInfo() != null);
        TestApp.settle();
        return chat;
    }

    /** The signed-in user's chat with this user. */
    protected ChatActivity open(AppServer.User with) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatId", with.id).putExtra("chatName", with.nick));
    }
}
