/*
 * Hands a picked short message to the chat fragment, which sends it as a "msg_text_short" text
 * with flag 1.
 */
package com.by.im.ui;

import com.by.publish.ShortMsgHelper;
import com.tencent.RxRetrofitHttp.utils.DoubleUtils;

/** A short message picked: sent as "msg_text_short" through the server record. */
public class ShortMsgSelectCallback implements ShortMsgHelper.OnShortMessageListener {
    public final C2CChatFragment fragment;

    public ShortMsgSelectCallback(C2CChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShortMessage(String content) {
        // A pick that DoubleUtils reports as a fast repeat is dropped, so a quick second tap sends
        // nothing.
        if (!DoubleUtils.isFastDoubleClick()) {
            fragment.sendTextShort("msg_text_short", 1, content);
        }
    }
}
