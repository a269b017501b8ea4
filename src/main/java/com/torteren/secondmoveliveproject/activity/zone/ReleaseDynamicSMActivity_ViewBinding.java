/*
 * Binds the post screen's four views into the activity fields and routes taps on the back and
 * right rows to rl_back and rl_right. unbind clears those fields and both listeners, and nulls
 * target, so a second call throws instead of running twice.
 */
package com.torteren.secondmoveliveproject.activity.zone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zvdglks.ljwfg.R;

public class ReleaseDynamicSMActivity_ViewBinding implements Unbinder {
    public ReleaseDynamicSMActivity target;
    public View backView;
    public View rightView;

    @UiThread
    public ReleaseDynamicSMActivity_ViewBinding(final ReleaseDynamicSMActivity releaseDynamicSMActivity, View view) {
        this.target = releaseDynamicSMActivity;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        releaseDynamicSMActivity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        releaseDynamicSMActivity.tv_textNum = Utils.findRequiredViewAsType(view, R.id.tv_textNum, "field 'tv_textNum'", TextView.class);
        releaseDynamicSMActivity.edit_commit = Utils.findRequiredViewAsType(view, R.id.edit_commit, "field 'edit_commit'", EditText.class);
        releaseDynamicSMActivity.iv_image = Utils.findRequiredViewAsType(view, R.id.iv_image, "field 'iv_image'", ImageView.class);
        // The string names the handler method in the error raised when rl_back is not in the
        // layout.
        View rlBack = Utils.findRequiredView(view, R.id.rl_back, "method 'rl_back'");
        this.backView = rlBack;
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                releaseDynamicSMActivity.rl_back();
            }
        });
        View rlRight = Utils.findRequiredView(view, R.id.rl_right, "method 'rl_right'");
        this.rightView = rlRight;
        // Debouncing ignores rapid repeat taps, which keeps a double tap from starting two publish
        // chains while the first is still showing loading.
        rlRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                releaseDynamicSMActivity.rl_right();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means bindings were already cleared, which leads to the exception below.
        ReleaseDynamicSMActivity releaseDynamicSMActivity = this.target;
        if (releaseDynamicSMActivity != null) {
            this.target = null;
            releaseDynamicSMActivity.tv_title = null;
            releaseDynamicSMActivity.tv_textNum = null;
            releaseDynamicSMActivity.edit_commit = null;
            releaseDynamicSMActivity.iv_image = null;
            // Both click listeners are removed so the row views no longer reach the activity.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.rightView.setOnClickListener(null);
            this.rightView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
