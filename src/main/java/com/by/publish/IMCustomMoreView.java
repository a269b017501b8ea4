package com.by.publish;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The chat's more panel. One-to-one (single): 5 photo exchange, 6 wish with the camera, 7 mini
 * circle invite (when shown), 9 wish. Group: 0 mini circle (when shown), 1 red packet, 2 picture,
 * 3 image panel, 4 adventure. A tap hands the item's code to the listener.
 */
public class IMCustomMoreView extends LinearLayout {
    public interface IClickListener {
        void onClick(int action);
    }

    private boolean single;
    private boolean showCircle;
    private IClickListener listener;

    public IMCustomMoreView(Activity activity) {
        super(activity);
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    public void setIClickListener(IClickListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity) {
        removeAllViews();
        if (single) {
            item(activity, 5, "拍照交换");
            item(activity, 6, "现拍");
            if (showCircle) {
                item(activity, 7, "邀请进圈");
            }
            item(activity, 9, "心愿单");
        } else {
            if (showCircle) {
                item(activity, 0, "小圈");
            }
            item(activity, 1, "红包");
            item(activity, 2, "图片");
            item(activity, 3, "表情图");
            item(activity, 4, "大冒险");
        }
    }

    private void item(Activity activity, int action, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(action);
            }
        });
        addView(view);
    }
}
