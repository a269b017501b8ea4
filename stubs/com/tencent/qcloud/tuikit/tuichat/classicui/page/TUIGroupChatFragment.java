package com.tencent.qcloud.tuikit.tuichat.classicui.page;

/** Stand-in for the app's fork of TUIKit's group chat fragment (TUIKit, not served); see TUIBaseChatFragment. */
public class TUIGroupChatFragment extends TUIBaseChatFragment {
}
