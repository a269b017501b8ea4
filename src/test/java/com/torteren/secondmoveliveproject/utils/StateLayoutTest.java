/*
 * Puts one content view in a StateLayout and moves it through every state. Each shown state hides
 * the content and adds a state view whose tv_state text is read back; showContent removes that
 * view and makes the content visible again. Taps on the error, no-network and time-out views each
 * call onRetry, and the login view's inner button calls onLogin. The calls are logged in order in
 * calls. setEmptyItem changes the text of later showEmpty calls.
 */
package com.torteren.secondmoveliveproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The state layout's states: each shows its view in place of the content; error, no network and
 * time-out retry on a tap, the login state's button asks for login.
 */
@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    /**
     * Records the listener calls; its exact text checks both which methods ran and in what order.
     */
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void statesReplaceTheContentAndTapsReachTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateLayout layout = new StateLayout(activity);
        View content = new View(activity);
        layout.addView(content);
        layout.setRefreshListener(new StateLayout.RefreshListener() {
            @Override
            public void onRetry() {
                calls.append("retry ");
            }

            @Override
            public void onEmptyRetry() {
            }

            @Override
            public void onLogin() {
                calls.append("login ");
            }
        });

        // Shows the default empty text, before setEmptyItem replaces it below.
        layout.showEmpty();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals("暂无数据", text(layout));
        layout.showLoading();
        assertEquals("加载中", text(layout));
        // The error text is not checked here; only its tap is, as the first retry.
        layout.showError();
        layout.getStateView().performClick();
        layout.showNoNetwork();
        assertEquals("网络不可用，点击重试", text(layout));
        layout.getStateView().performClick();
        layout.showTimeOut();
        layout.getStateView().performClick();
        layout.showLogin();
        // The login state reacts to its inner button, not to a tap on the state view itself.
        layout.getStateView().findViewById(R.id.button).performClick();
        // Expects three retries from error, no network and time-out, then one login; onEmptyRetry
        // is never triggered in this sequence.
        assertEquals("retry retry retry login ", calls.toString());

        layout.setEmptyItem(new EmptyState(-1, "这里空空的"));
        layout.showEmpty();
        assertEquals("这里空空的", text(layout));
        layout.showContent();
        assertNull(layout.getStateView());
        assertEquals(View.VISIBLE, content.getVisibility());
    }

    /**
     * Reads tv_state from the current state view; this throws a NullPointerException while content
     * is shown, because no state view exists then.
     */
    private static String text(StateLayout layout) {
        return ((TextView) layout.getStateView().findViewById(R.id.tv_state)).getText().toString();
    }
}
