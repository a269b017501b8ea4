package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.by.im.ui.C2CChatFragment;
import com.by.im.ui.ChatMessageTaps;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.zvdglks.ljwfg.R;

/**
 * The one-to-one chat with a user: extras "chatId" (the user's IM id), "chatName" and "chatType"
 * (1, one-to-one). Hosts C2CChatFragment over the chat presenter, signed in to the IM service as
 * the current user.
 */
public class ChatActivity extends BaseActivity {
    public C2CChatPresenter presenter;
    public C2CChatFragment fragment;
    private String chatId;

    public static void startChat(Context context, String chatId, String chatName) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("chatType", 1)
                .putExtra("chatId", chatId).putExtra("chatName", chatName));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        chatId = getIntent().getStringExtra("chatId");
        if (loginUser != null && !TextUtils.isEmpty(loginUser.tengxuncode)) {
            V2TIMManager.getInstance().login(loginUser.tengxuncode, "", null);
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(getIntent().getIntExtra("chatType", ChatInfo.TYPE_C2C));
        chatInfo.setId(chatId);
        chatInfo.setChatName(getIntent().getStringExtra("chatName"));
        presenter = new C2CChatPresenter();
        presenter.setChatInfo(chatInfo);
        fragment = new C2CChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(TUIBaseChatFragment.CHAT_INFO, chatInfo);
        fragment.setArguments(args);
        fragment.setPresenter(presenter);
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, fragment).commitNow();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's views exist once the screen starts.
        fragment.getChatView().mAdapter.setOnMessageClickListener(new ChatMessageTaps(this));
    }

    /** The two users of this chat, the current user's IM id first. */
    public String getChatIds() {
        return (loginUser == null ? "" : loginUser.tengxuncode) + "," + chatId;
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }
}
