/*
 * Bridges GiftBottomDialog to the chat. The gift message the dialog builds is sent through the
 * host GroupChatActivity's chatPresenter, with a GiftSendCallback that posts the SVGA URL after a
 * successful send. The fragment must sit in a GroupChatActivity, or the cast throws
 * ClassCastException.
 */
package com.by.im.ui;

import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.TXKit.chat.GroupChatActivity;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/**
 * 礼物发送监听器
 */
public class GiftSendListener implements GiftBottomDialog.OnGiftSendListener {
    public final GroupChatFragment fragment;

    public GiftSendListener(GroupChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftSent(TUIMessageBean msg, String svgaUrl) {
        GroupChatActivity groupChatActivity = (GroupChatActivity) fragment.requireActivity();
        groupChatActivity.chatPresenter.sendMessage(
                msg,
                false,
                false,
                new GiftSendCallback(this, svgaUrl)
        );
    }
}
