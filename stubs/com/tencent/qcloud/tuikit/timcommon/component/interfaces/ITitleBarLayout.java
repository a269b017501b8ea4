package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/** Stand-in for TUIKit's title bar interface (TUIKit, not served). */
public interface ITitleBarLayout {
    enum Position { LEFT, MIDDLE, RIGHT }

    void setTitle(String title, Position position);
}
