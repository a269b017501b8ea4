/*
 * Opens a group chat inside a frame built in code, with no layout file. It signs in to the IM
 * service as the stored user, builds the group ChatInfo from the intent extras, and hands the same
 * info and a new presenter to GroupChatFragment, committed at once so that onStart can reach the
 * fragment's views and attach the tap handler. The presenter is destroyed with the screen.
 */
package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.by.im.ui.GroupChatFragment;
import com.by.im.ui.GroupMessageTaps;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.GroupChatPresenter;
import com.torteren.secondmoveliveproject.base.BaseActivityNew;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import app.ui.helper.UserInfoHelper;

/**
 * A group's chat (extras "chatId", the group's IM id, and "chatName"): hosts GroupChatFragment over
 * the group chat presenter, signed in to the IM service as the current user.
 */
public class GroupChatActivity extends BaseActivityNew {
    public GroupChatPresenter chatPresenter;
    public GroupChatFragment fragment;

    public static void startGroupChat(Context context, String chatId, String chatName) {
        context.startActivity(new Intent(context, GroupChatActivity.class).putExtra("chatId", chatId).putExtra("chatName", chatName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A generated id lets the fragment transaction target this frame.
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        MinePersonalBean.DataBean user = UserInfoHelper.getUserInfo(this).getData();
        // The first argument is the stored user's tengxuncode field.
        V2TIMManager.getInstance().login(user.tengxuncode, "", null);
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(ChatInfo.TYPE_GROUP);
        chatInfo.setId(getIntent().getStringExtra("chatId"));
        chatInfo.setChatName(getIntent().getStringExtra("chatName"));
        chatPresenter = new GroupChatPresenter();
        chatPresenter.setChatInfo(chatInfo);
        fragment = new GroupChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(TUIBaseChatFragment.CHAT_INFO, chatInfo);
        fragment.setArguments(args);
        fragment.setPresenter(chatPresenter);
        // The chat info is given twice: through the arguments bundle and directly on the
        // fragment's field.
        fragment.chatInfo = chatInfo;
        // commitNow attaches the fragment synchronously, before onStart reads its chat view.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The fragment's views exist once the screen starts.
        fragment.getChatView().mAdapter.setOnMessageClickListener(new GroupMessageTaps(this));
    }

    /** The day's first visit signed the user in to the group. */
    public void showSignInInfo(GroupInfoBean info) {
        // A null info shows nothing; for a group named "A", the toast reads "A：今日已签到".
        if (info != null) {
            ToastUtils.show(info.name + "：今日已签到");
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the activity's own teardown.
        chatPresenter.destroy();
        super.onDestroy();
    }
}
