/*
 * Send callback for the adventure task message built in handleRedPackTask. Success, error and
 * progress are all ignored, so the outcome of that send never reaches the fragment or the user.
 */
package com.by.im.ui;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

/**
 * 大冒险任务提交的空发送回调
 */
public class EmptySendCallback extends IUIKitCallback<TUIMessageBean> {
    public final GroupChatFragment fragment;

    public EmptySendCallback(GroupChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TUIMessageBean data) {
    }

    @Override
    public void onError(String module, int errCode, String errMsg) {
    }

    @Override
    public void onProgress(Object data) {
    }
}
