/*
 * Signs a new user in, opens SignDialog from the sign info that SignViewModel fetches from the
 * AppServer, and taps sign in twice. The first tap closes the dialog, shows a result dialog and
 * adds 10 to the user's balance. The second tap is on a dialog opened again from fresh info. It
 * shows a toast, leaves the balance at 10 and keeps the dialog open.
 */
package com.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.activity.PayTypeActivity;
import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.TestApp;
import viewmodel.SignViewModel;

/**
 * The daily sign-in against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignDialogTest {

    /**
     * Each call makes a new SignViewModel and waits for its sign info, so the dialog reflects the
     * server's state after any earlier sign-in.
     */
    private SignDialog open(PayTypeActivity activity) {
        SignViewModel info = new SignViewModel();
        info.requestSignInfo();
        TestApp.waitFor(() -> info.getSignInfo().getValue() != null);
        SignDialog dialog = new SignDialog(activity, info.getSignInfo().getValue().data);
        dialog.getDialog().show();
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInAddsTodayOnceAndShowsTheResult() throws Exception {
        // For a non-negative nanoTime the suffix is from 10000 to 19999, five digits after the
        // seven-digit prefix.
        AppServer.User user = TestApp.startServer().register("1330000" + (System.nanoTime() % 10000 + 10000), "");
        TestApp.signIn(user);
        PayTypeActivity activity = Robolectric.buildActivity(PayTypeActivity.class).setup().get();

        SignDialog first = open(activity);
        // The day count reads 0 before the first sign-in and 1 after it, taken from the freshly
        // fetched info.
        assertEquals("已连续签到0天", text(first.getDialog(), R.id.tv_days));
        TestApp.click(first.getDialog().findViewById(R.id.btn_sign_in));
        TestApp.waitFor(() -> !first.getDialog().isShowing());
        assertEquals("已连续签到1天，获得10钻石", text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        // yue is the user's balance on the server; one sign-in adds 10.
        assertEquals(10, user.yue);

        SignDialog second = open(activity);
        assertEquals("已连续签到1天", text(second.getDialog(), R.id.tv_days));
        TestApp.click(second.getDialog().findViewById(R.id.btn_sign_in));
        // A second sign-in on the same day gets only a toast, so the balance stays at 10 and the
        // dialog stays open.
        TestApp.waitFor(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, user.yue);
        assertTrue(second.getDialog().isShowing());
    }
}
