/*
 * Wires the youth-mode password screen's views for ButterKnife. The constructor looks up required
 * views under the root, assigns the password field into the activity, and routes back-row clicks
 * to onClick. unbind reverses each step, and the nulled target marks the binding as cleared, so a
 * second unbind throws.
 */
package com.torteren.secondmoveliveproject.activity.mine.youthmode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.zvdglks.ljwfg.R;

public class YouthModeVerifyPasswordActivity_ViewBinding implements Unbinder {
    public YouthModeVerifyPasswordActivity target;
    public View backView;

    @UiThread
    public YouthModeVerifyPasswordActivity_ViewBinding(final YouthModeVerifyPasswordActivity youthModeVerifyPasswordActivity, View view) {
        this.target = youthModeVerifyPasswordActivity;
        // Throws if the id is missing or is not an MNPasswordEditText; the quoted text names the
        // field in that error.
        youthModeVerifyPasswordActivity.getCodeTv = Utils.findRequiredViewAsType(view, R.id.getCodeTv, "field 'getCodeTv'", MNPasswordEditText.class);
        View rlBack = Utils.findRequiredView(view, R.id.rl_back, "method 'onClick'");
        this.backView = rlBack;
        // The debouncing listener drops rapid repeat taps, so onClick is not run several times per
        // burst.
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                youthModeVerifyPasswordActivity.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YouthModeVerifyPasswordActivity youthModeVerifyPasswordActivity = this.target;
        if (youthModeVerifyPasswordActivity != null) {
            this.target = null;
            youthModeVerifyPasswordActivity.getCodeTv = null;
            // Detaching the listener stops the view from keeping the activity reachable after
            // unbinding.
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
