package com.tencent.qcloud.tuikit.tuichat.presenter;

/** Stand-in for TUIKit's one-to-one chat presenter (TUIKit, not served); see ChatPresenter. */
public class C2CChatPresenter extends ChatPresenter {
}
