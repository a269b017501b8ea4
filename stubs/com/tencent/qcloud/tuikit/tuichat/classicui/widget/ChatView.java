package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter;

/**
 * Stand-in for the app's fork of TUIKit's chat view (TUIKit, not served): title bar, a custom
 * area, the fork's tip row and buttons, the message list of the presenter's chat, the online
 * members strip (rv_user) and the input bar. Sending goes through the presenter to the in-memory
 * IM service; the list redraws as the chat's messages change.
 */
public class ChatView extends LinearLayout {
    public final MessageAdapter mAdapter = new MessageAdapter();
    public final RecyclerView messageList;
    public final LinearLayout ll_input_top;
    public final LinearLayout llSide;
    public final FrameLayout ll_bottom_more;
    public final LinearLayout rlClose;
    public final TextView tvTip;
    public final TextView ivClose;
    public final RecyclerView rvShortMsg;
    public final TextView ivCommonMore;
    public final ImageView iv_zone;
    public final TextView tv_exchange;
    public final TextView ivCircle;
    public final TextView iv_want_gift;
    public final TextView iv_want_gift_camera;
    public final TextView btn_picture;
    public final TextView btn_call;
    public final TextView btn_gift;
    public final TextView tvShortMsg;
    public final TextView ivWChat;
    public final TextView ivCommonWords;
    private final TitleBarLayout titleBar;
    private final FrameLayout customView;
    private final InputView inputView;
    private ChatPresenter presenter;
    private ChatInfo chatInfo;

    public ChatView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar);
        customView = new FrameLayout(context);
        addView(customView);
        rlClose = new LinearLayout(context);
        tvTip = new TextView(context);
        ivClose = button(rlClose, "×");
        rlClose.addView(tvTip, 0);
        rlClose.setVisibility(GONE);
        addView(rlClose);
        ll_input_top = new LinearLayout(context);
        addView(ll_input_top);
        messageList = new RecyclerView(context);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(mAdapter);
        addView(messageList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RecyclerView rvUser = new RecyclerView(context);
        rvUser.setId(com.zvdglks.ljwfg.R.id.rv_user);
        addView(rvUser);
        rvShortMsg = new RecyclerView(context);
        rvShortMsg.setVisibility(GONE);
        addView(rvShortMsg);
        llSide = new LinearLayout(context);
        addView(llSide);
        ivCommonMore = button(llSide, "更多");
        ivCommonMore.setVisibility(GONE);
        iv_zone = new ImageView(context);
        iv_zone.setVisibility(GONE);
        llSide.addView(iv_zone);
        tv_exchange = button(llSide, "交换照片");
        tv_exchange.setVisibility(GONE);
        ivCircle = button(llSide, "小圈");
        ivCircle.setVisibility(GONE);
        iv_want_gift = button(llSide, "心愿单");
        iv_want_gift.setVisibility(GONE);
        iv_want_gift_camera = button(llSide, "现拍");
        iv_want_gift_camera.setVisibility(GONE);
        ivWChat = button(llSide, "联系方式");
        LinearLayout tools = new LinearLayout(context);
        addView(tools);
        btn_picture = button(tools, "图片");
        btn_call = button(tools, "通话");
        btn_gift = button(tools, "礼物");
        tvShortMsg = button(tools, "快捷语");
        ivCommonWords = button(tools, "表情图");
        inputView = new InputView(context);
        addView(inputView);
        ll_bottom_more = inputView.ll_bottom_more;
    }

    private TextView button(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        parent.addView(view);
        return view;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
        mAdapter.setDataSource(presenter.getMessageList());
        presenter.setMessageListListener(() -> {
            mAdapter.notifyDataSetChanged();
            messageList.scrollToPosition(Math.max(0, mAdapter.getItemCount() - 1));
        });
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }

    public void sendMessage(TUIMessageBean message, boolean retry) {
        if (presenter != null) {
            // No callback is passed, so a send that fails here goes unreported; TUIKit's chat view
            // hands the presenter a callback that reacts to the send result.
            presenter.sendMessage(message, retry, false, null);
        }
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputView getInputLayout() {
        return inputView;
    }

    public ViewGroup getCustomView() {
        return customView;
    }
}
