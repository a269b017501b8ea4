/*
 * Sends a chosen quick message as msg_text_short through the fragment, ignoring a tap that
 * DoubleUtils reports as a fast repeat. Short texts are built without any money data.
 */
package com.by.im.ui;

import com.by.publish.ShortMsgHelper;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;

/**
 * 快捷消息选择回调
 */
public class ShortMsgCallback implements ShortMsgHelper.OnShortMessageListener {
    public final GroupChatFragment fragment;

    public ShortMsgCallback(GroupChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShortMessage(String content) {
        if (!DoubleUtils.isFastDoubleClick()) {
            fragment.sendCustomMessage(
                    "msg_text_short", 1, content);
        }
    }
}
