package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's fork of TUIKit's input bar (TUIKit, not served): the text box, the send
 * button, the fork's custom more button and the panel area below (ll_bottom_more) where a custom
 * panel is shown; the voice recorder hands its file to onRecordListener.
 */
public class InputView extends LinearLayout {
    public interface OnRecordListener {
        void recordSuccess(boolean success, String path, int duration);
    }

    public OnRecordListener onRecordListener;
    public final TextView mSendTextButton;
    public final TextView more_btn_custom;
    public final FrameLayout ll_bottom_more;
    private final EditText inputText;
    private boolean moreDisabled;

    public InputView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        inputText = new EditText(context);
        row.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mSendTextButton = new TextView(context);
        mSendTextButton.setText("发送");
        row.addView(mSendTextButton);
        more_btn_custom = new TextView(context);
        more_btn_custom.setText("+");
        more_btn_custom.setVisibility(GONE);
        row.addView(more_btn_custom);
        addView(row);
        ll_bottom_more = new FrameLayout(context);
        ll_bottom_more.setVisibility(GONE);
        addView(ll_bottom_more);
    }

    public EditText getInputText() {
        return inputText;
    }

    public void disableMoreInput(boolean disable) {
        moreDisabled = disable;
    }

    public boolean isMoreInputDisabled() {
        return moreDisabled;
    }

    /** Shows the panel in the area below the input (again: hides it). */
    public void showCustomMorePanel(View panel) {
        if (ll_bottom_more.getVisibility() == VISIBLE && ll_bottom_more.getChildCount() > 0
                && ll_bottom_more.getChildAt(0) == panel) {
            ll_bottom_more.setVisibility(GONE);
            return;
        }
        ll_bottom_more.removeAllViews();
        if (panel.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.getParent()).removeView(panel);
        }
        ll_bottom_more.addView(panel);
        ll_bottom_more.setVisibility(VISIBLE);
    }
}
