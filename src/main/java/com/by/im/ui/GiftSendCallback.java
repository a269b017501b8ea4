/*
 * Send callback for a gift chosen in GiftBottomDialog. Once the gift message is sent, it posts a
 * GiftAnimEvent carrying the gift's SVGA URL on the default EventBus, where any subscriber can
 * handle it. Errors and progress are ignored.
 */
package com.by.im.ui;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

import gift.GiftAnimEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物发送回调
 */
public class GiftSendCallback extends IUIKitCallback<TUIMessageBean> {
    public final GiftSendListener listener;
    public final String svgaUrl;

    public GiftSendCallback(GiftSendListener listener, String svgaUrl) {
        this.listener = listener;
        this.svgaUrl = svgaUrl;
    }

    @Override
    public void onSuccess(TUIMessageBean data) {
        EventBus.getDefault().post(new GiftAnimEvent("", svgaUrl));
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }

    @Override
    public void onProgress(Object data) {
    }
}
