/*
 * Checks the login screen's local behaviour without starting the test server: switching between
 * the code and password tabs, the password eye, and the order of input checks before a code is
 * sent or a login starts. Each check clicks a button, runs the main looper so posted work
 * finishes, and reads the newest toast.
 */
package com.mj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import lg.ActivityLoginNewBinding;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private LoginNewActivity activity;
    private ActivityLoginNewBinding binding;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        binding = activity.binding;
    }

    private String toastAfter(View button) {
        button.performClick();
        // Idling the main looper runs anything the click posted, so its toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordTabSwapsTheFieldsAndEyeShowsThePassword() {
        binding.passwordTab.performClick();
        assertEquals(View.VISIBLE, binding.passwordLayout.getVisibility());
        assertEquals(View.GONE, binding.codeLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.passwordIndicator.getVisibility());

        binding.passwordInput.setText("secret");
        binding.passwordToggle.performClick();
        assertFalse(binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        binding.passwordToggle.performClick();
        assertTrue(binding.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);

        binding.codeTab.performClick();
        assertEquals(View.VISIBLE, binding.codeLayout.getVisibility());
        assertEquals(View.GONE, binding.passwordLayout.getVisibility());
    }

    @Test
    public void loginChecksPhoneCodeAndAgreement() {
        // Checks come in order phone, code, agreement: a 7-digit number fails the phone check, 11
        // digits pass it, and each later message shows only once the earlier field is filled.
        binding.phoneInput.setText("1380013");
        assertEquals("请输入正确的手机号", toastAfter(binding.loginButton));

        binding.phoneInput.setText("13800138000");
        assertEquals("请输入验证码", toastAfter(binding.loginButton));

        binding.codeInput.setText("123456");
        assertEquals("请先勾选用户和隐私协议", toastAfter(binding.loginButton));

        // In password mode the code is not asked for; with the agreement checked, the empty
        // password is what gets reported.
        binding.passwordTab.performClick();
        binding.agreementCheck.setChecked(true);
        assertEquals("请输入密码", toastAfter(binding.loginButton));
    }

    @Test
    public void sendCodeChecksPhoneAndAgreement() {
        // With an empty phone, its message comes before the agreement check.
        assertEquals("请输入手机号码", toastAfter(binding.sendCodeButton));

        binding.phoneInput.setText("13800138000");
        assertEquals("请先勾选用户和隐私协议", toastAfter(binding.sendCodeButton));
    }
}
