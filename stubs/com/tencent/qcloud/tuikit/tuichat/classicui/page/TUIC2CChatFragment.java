package com.tencent.qcloud.tuikit.tuichat.classicui.page;

/** Stand-in for the app's fork of TUIKit's one-to-one chat fragment (TUIKit, not served); see TUIBaseChatFragment. */
public class TUIC2CChatFragment extends TUIBaseChatFragment {
}
