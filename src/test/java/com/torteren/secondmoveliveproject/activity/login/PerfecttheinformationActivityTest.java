/*
 * Runs the profile-completion screen as a freshly registered, signed-in user against the test
 * server. setUp registers a user, saves its id and token locally, turns the server's payment
 * requirement off and waits for the attribute list to load; submit and fillBirthdayAndAttribute
 * drive the form through clicks and dialogs. The tests cover the field checks, a full save with an
 * avatar upload, and the hand-over to payment.
 */
package com.torteren.secondmoveliveproject.activity.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.ui.helper.UserInfoHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.AppServer;
import server.TestApp;

/**
 * Completing a new user's profile against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfecttheinformationActivityTest {

    private AppServer server;
    private AppServer.User user;
    private PerfecttheinformationActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // Varies the phone between runs: a remainder of 4321 gives "139000014321".
        String phone = "1390000" + (System.nanoTime() % 10000 + 10000);
        user = server.register(phone, "");
        // Stores the server's id and token for this user as the device's signed-in user.
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(),
                "{\"code\":0,\"data\":{\"id\":\"" + user.id + "\",\"token\":\"" + user.token + "\"}}");
        // 0 lets a finished profile go straight to MainActivity; frontPayAsksAnUnpaidUserToPay
        // sets 1.
        server.setFrontPay(0);
        activity = Robolectric.buildActivity(PerfecttheinformationActivity.class).setup().get();
        TestApp.waitFor(() -> activity.anchorRepository.getDefinitionData().getValue() != null);
    }

    private String submit() {
        ShadowToast.reset();
        TestApp.click(activity.findViewById(R.id.tv_queding));
        TestApp.waitFor(() -> ShadowToast.getTextOfLatestToast() != null || activity.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    private void fillBirthdayAndAttribute() {
        TestApp.click(activity.findViewById(R.id.tv_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 4 is May and the field reads 1995-05-06.
        date.getDatePicker().updateDate(1995, 4, 6);
        TestApp.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1995-05-06", activity.tv_birthday.getText().toString());

        TestApp.click(activity.findViewById(R.id.tv_sm));
        Dialog options = ShadowDialog.getLatestDialog();
        ListView list = options.findViewById(R.id.lv_options);
        // Picks the second option; the field must then show that same item.
        shadowOf(list).performItemClick(1);
        assertEquals(list.getItemAtPosition(1), activity.tvSM.getText().toString());
    }

    @Test
    public void eachMissingFieldShowsItsMessage() {
        // Birthday is reported first, then attribute, then nickname once the woman button is
        // chosen; the server likewise needs a nickname only for sex 2, and the man path in
        // frontPayAsksAnUnpaidUserToPay saves without one.
        assertEquals("请选择生日", submit());
        activity.tv_birthday.setText("1995-05-06");
        activity.tvSM.setText("");
        assertEquals("请选择属性", submit());
        TestApp.click(activity.findViewById(R.id.ll_girl_btn));
        activity.tvSM.setText("温柔");
        assertEquals("请输入昵称", submit());
    }

    @Test
    public void womanWithAvatarIsStoredAndGoesToMain() throws Exception {
        TestApp.click(activity.findViewById(R.id.ll_girl_btn));
        activity.et_Name.setText("小美");
        fillBirthdayAndAttribute();

        File avatar = File.createTempFile("avatar", ".png");
        Files.write(avatar.toPath(), new byte[]{1, 2, 3, 4});
        // Answers the picker request with the temp file's URI as RESULT_OK, as a gallery pick
        // would.
        TestApp.click(activity.findViewById(R.id.image_heard));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));

        TestApp.click(activity.findViewById(R.id.tv_queding));
        TestApp.waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Sex 2 comes from the woman button; both the server's stored fields and the locally saved
        // user reflect the form.
        assertEquals(2, user.sex);
        assertEquals("小美", user.nick);
        assertEquals("1995-05-06", user.birthday);
        assertEquals(activity.tvSM.getText().toString(), user.definition);
        assertEquals(2, UserInfoHelper.getUserInfo(activity).getData().getSex());
        // Downloading the stored picture URL and comparing bytes proves the avatar went through
        // upload intact.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(user.pic).build()).execute().body().bytes();
        assertArrayEquals(new byte[]{1, 2, 3, 4}, served);
    }

    @Test
    public void frontPayAsksAnUnpaidUserToPay() {
        server.setFrontPay(1);
        TestApp.click(activity.findViewById(R.id.ll_man_btn));
        fillBirthdayAndAttribute();
        TestApp.click(activity.findViewById(R.id.tv_queding));
        TestApp.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LauncherPayActivity.class.getName(), next.getComponent().getClassName());
        // The pay screen receives the server's pay config, carrying the required frontPay.
        assertEquals(1, ((com.torteren.secondmoveliveproject.bean.login.LauncherPayConfigBean) next.getSerializableExtra("pay_data")).frontPay);
        // The profile is saved before the pay step, so sex 1 from the man button is already
        // stored.
        assertEquals(1, user.sex);
    }
}
