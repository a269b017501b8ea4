package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/**
 * Stand-in for the app's fork of TUIKit's chat fragment base (TUIKit, not served): builds the
 * ChatView for the ChatInfo in its arguments ("chatInfo"), joins it to the host's presenter, titles
 * it with the chat's name, and hands avatar taps to onUserIconClicked (the fork's hook).
 */
public class TUIBaseChatFragment extends Fragment {
    public static final String CHAT_INFO = "chatInfo";

    protected ChatView chatView;
    protected TitleBarLayout titleBar;
    protected ChatInfo chatInfo;
    protected ChatPresenter presenter;

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            chatInfo = (ChatInfo) getArguments().getSerializable(CHAT_INFO);
        }
        chatView = new ChatView(requireContext());
        titleBar = chatView.getTitleBar();
        initView();
        return chatView;
    }

    public void initView() {
        chatView.setChatInfo(chatInfo);
        if (presenter != null) {
            chatView.setPresenter(presenter);
        }
        if (chatInfo != null) {
            titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.Position.MIDDLE);
        }
        chatView.mAdapter.setOnAvatarClickListener(this::onUserIconClicked);
    }

    public ChatView getChatView() {
        return chatView;
    }

    public void onUserIconClicked(View view, TUIMessageBean messageBean) {
    }
}
