/*
 * A Robolectric test of turning youth mode off with its password, against the in-process server.
 * The user starts in youth mode with a stored MD5 of "2468". Typing three digits, then a wrong
 * full password, leaves the mode on and shows a wrong-password toast. Only the right four digits
 * finish the screen and set youthMode to 0 on the server.
 */
package com.torteren.secondmoveliveproject.activity.mine.youthmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torteren.secondmoveliveproject.utils.Md5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.TestApp;

/**
 * Turning youth mode off with its password, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModeVerifyPasswordActivityTest {

    @Test
    public void onlyTheRightCompletePasswordTurnsYouthModeOff() throws Exception {
        AppServer.User user = TestApp.startServer().register("1350000" + (System.nanoTime() % 10000 + 10000), "");
        user.youthMode = 1;
        // The server keeps the MD5 digest of the password, not the digits.
        user.youthPassword = Md5Utils.md5("2468");
        TestApp.signIn(user);
        YouthModeVerifyPasswordActivity activity = Robolectric.buildActivity(YouthModeVerifyPasswordActivity.class).setup().get();

        // Three digits are incomplete and go unchecked; the wrong four-digit entry is what brings
        // the toast.
        activity.getCodeTv.setText("246");
        activity.getCodeTv.setText("1357");
        TestApp.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(1, user.youthMode);

        activity.getCodeTv.setText("2468");
        TestApp.waitFor(activity::isFinishing);
        assertEquals(0, user.youthMode);
    }
}
