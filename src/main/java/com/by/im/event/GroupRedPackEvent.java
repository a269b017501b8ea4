package com.by.im.event;

import com.by.im.message.ImGroupRedPackMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

/** A group red packet message tapped: already opened by the viewer or not, its id, type and message. */
public class GroupRedPackEvent {
    public boolean isOpen;
    public String redId;
    public int type;
    public TUIMessageBean tuiMessage;
    public ImGroupRedPackMessage redPackMessage;
}
