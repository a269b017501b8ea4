/*
 * Drives the real login screen against the test server: setUp opens the launcher, follows the
 * login intent it starts, and checks the agreement so requests go out. sendCode and loginAndWait
 * wrap a click and wait for its visible outcome, so the tests can check a wrong code, a wrong
 * password, each login's next screen and the agreement links.
 */
package com.mj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.activity.login.PerfecttheinformationActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.ui.helper.UserInfoHelper;
import lg.ActivityLoginNewBinding;
import server.AppServer;
import server.TestApp;

/**
 * Signing in from the launcher against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private AppServer server;
    private LoginNewActivity login;
    private ActivityLoginNewBinding binding;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built from the launcher's own intent, so the login screen gets whatever extras the
        // launcher sets.
        login = Robolectric.buildActivity(LoginNewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        binding = login.binding;
        // Without this, sends and logins stop at the agreement message, as LoginNewActivityTest
        // shows.
        binding.agreementCheck.setChecked(true);
    }

    private String sendCode(String phone) {
        binding.phoneInput.setText(phone);
        binding.sendCodeButton.performClick();
        // The request is asynchronous; the button text ending in this suffix marks a finished,
        // successful send.
        TestApp.waitFor(() -> binding.sendCodeButton.getText().toString().endsWith("s后重试"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        return server.lastCode(phone);
    }

    private Intent loginAndWait() {
        // Clears the toast left by sendCode so the wait below ends only on this login's result.
        ShadowToast.reset();
        binding.loginButton.performClick();
        TestApp.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void codeFromServerLogsANewUserInToProfileCompletion() {
        String code = sendCode("13800000001");
        assertEquals(6, code.length());

        // Picks a code certain to differ from the issued one: "000000" is replaced by "111111",
        // any other by "000000".
        binding.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        assertNull(loginAndWait());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        binding.codeInput.setText(code);
        Intent next = loginAndWait();
        assertEquals(PerfecttheinformationActivity.class.getName(), next.getComponent().getClassName());
        // The signed-in user saved on the device must be the one the server created for this
        // phone.
        assertEquals(server.user("13800000001").id, UserInfoHelper.getUserInfo(login).getData().getId());
    }

    @Test
    public void passwordLogsACompleteUserInToMainAndTheStartSkipsLogin() {
        // The server keeps the MD5 of the password, so the correct login below passes when the
        // screen sends the typed password hashed the same way.
        AppServer.User user = server.register("13800000002", Md5Utils.md5("secret1"));
        // With sex and birthday set the profile counts as complete, so login leads to MainActivity
        // instead of profile completion.
        user.sex = 1;
        user.birthday = "1990-01-01";
        binding.passwordTab.performClick();
        binding.phoneInput.setText("13800000002");

        binding.passwordInput.setText("wrong");
        assertNull(loginAndWait());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());

        binding.passwordInput.setText("secret1");
        Intent next = loginAndWait();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second launch finds the saved user and starts no other screen, staying on the home
        // tab.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.findViewById(R.id.tab_home).isSelected());
    }

    @Test
    public void agreementLinksOpenTheWebScreen() {
        binding.privacyPolicy.performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("隐私协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(server.url() + "html/privacyAgreement.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        binding.userAgreement.performClick();
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals("用户协议", agreement.getStringExtra("title"));
    }
}
