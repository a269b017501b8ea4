package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * Stand-in for the app's fork of TUIKit's title bar (TUIKit, not served): back, title, the fork's
 * state labels (online state, page type, applies), intimacy entry (llQm with ivQm, tvQm) and the
 * right group with its icon.
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final LinearLayout leftGroup;
    private final TextView middleTitle;
    private final LinearLayout rightGroup;
    private final ImageView rightIcon;
    public final TextView pageTitleType;
    public final TextView tv_state;
    public final TextView tv_state_mj;
    public final TextView tv_apply;
    public final LinearLayout llQm;
    public final ImageView ivQm;
    public final TextView tvQm;

    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftGroup = new LinearLayout(context);
        TextView back = new TextView(context);
        back.setText("返回");
        leftGroup.addView(back);
        leftGroup.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(leftGroup);
        middleTitle = text(context);
        pageTitleType = text(context);
        tv_state = text(context);
        tv_state_mj = text(context);
        tv_state_mj.setText("陪伴中");
        tv_state_mj.setVisibility(GONE);
        tv_apply = text(context);
        tv_apply.setVisibility(GONE);
        llQm = new LinearLayout(context);
        ivQm = new ImageView(context);
        tvQm = new TextView(context);
        llQm.addView(ivQm);
        llQm.addView(tvQm);
        addView(llQm);
        rightGroup = new LinearLayout(context);
        rightIcon = new ImageView(context);
        rightGroup.addView(rightIcon);
        addView(rightGroup);
    }

    private TextView text(Context context) {
        TextView view = new TextView(context);
        addView(view);
        return view;
    }

    @Override
    public void setTitle(String title, Position position) {
        // Titles for LEFT and RIGHT are dropped in this stub, so only MIDDLE shows; TUIKit's title
        // bar sets its left or right title text for those positions.
        if (position == Position.MIDDLE) {
            middleTitle.setText(title);
        }
    }

    public TextView getMiddleTitle() {
        return middleTitle;
    }

    public LinearLayout getLeftGroup() {
        return leftGroup;
    }

    public LinearLayout getRightGroup() {
        return rightGroup;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(int resId) {
        rightIcon.setImageResource(resId);
    }
}
