package com.tencent.qcloud.tuikit.tuichat.presenter;

/** Stand-in for TUIKit's group chat presenter (TUIKit, not served); see ChatPresenter. */
public class GroupChatPresenter extends ChatPresenter {
}
