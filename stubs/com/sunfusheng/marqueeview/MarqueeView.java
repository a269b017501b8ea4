package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served here): one line per notice,
 * flipping through them.
 */
public class MarqueeView<T> extends ViewFlipper {

    private final List<T> notices = new ArrayList<>();

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Lines swap without an animation in this stub, unlike MarqueeView, which scrolls each notice
     * in.
     */
    public void startWithList(List<T> notices) {
        this.notices.clear();
        this.notices.addAll(notices);
        removeAllViews();
        for (T notice : notices) {
            TextView line = new TextView(getContext());
            line.setSingleLine();
            line.setText(String.valueOf(notice));
            addView(line);
        }
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    public List<T> getNotices() {
        return notices;
    }
}
