/*
 * Wraps messages made by the in-memory message manager; image and sound come back as plain
 * TUIMessageBean here, where TUIKit gives ImageMessageBean and SoundMessageBean.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

/** Stand-in for TUIKit's message builder (TUIKit, not served): messages of the in-memory IM service. */
public class ChatMessageBuilder {

    public static TUIMessageBean buildTextMessage(String text) {
        TextMessageBean bean = new TextMessageBean();
        bean.setCommonAttribute(V2TIMManager.getMessageManager().createTextMessage(text));
        bean.onProcessMessage(bean.getV2TIMMessage());
        return bean;
    }

    public static TUIMessageBean buildImageMessage(String path) {
        return new TUIMessageBean(V2TIMManager.getMessageManager().createImageMessage(path));
    }

    public static TUIMessageBean buildAudioMessage(String path, int duration) {
        return new TUIMessageBean(V2TIMManager.getMessageManager().createSoundMessage(path, duration));
    }

    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return new TUIMessageBean(V2TIMManager.getMessageManager().createCustomMessage(
                data.getBytes(java.nio.charset.StandardCharsets.UTF_8), description, extension));
    }
}
