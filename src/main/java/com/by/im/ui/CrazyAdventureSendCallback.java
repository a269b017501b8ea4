package com.by.im.ui;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

/** A wish message sent: the loading closes either way. */
public class CrazyAdventureSendCallback extends IUIKitCallback<TUIMessageBean> {
    public final C2CChatFragment fragment;

    public CrazyAdventureSendCallback(C2CChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TUIMessageBean data) {
        fragment.hideLoading();
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
        fragment.hideLoading();
    }
}
