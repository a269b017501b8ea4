/*
 * Opens PayTypeActivity as a signed-in user of an in-process AppServer and uses it as the host for
 * the pay dialogs. Each dialog reads the user fields the test sets on the server before screen()
 * builds the activity. Assertions read dialog views by id, simulate taps with performClick, and
 * inspect started intents, toasts and the clipboard.
 */
package com.torteren.secondmoveliveproject.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.activity.PayTypeActivity;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.AppServer;
import server.TestApp;

/**
 * The first-recharge gift pack, the pay-type screen and the small dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDialogsTest {

    private AppServer.User user;

    @Before
    public void setUp() throws Exception {
        // The number adds a value from 10000 to 19999 to the prefix, always 11 digits; for
        // example, nanoTime % 10000 = 42 gives 13600010042. The password is empty.
        user = TestApp.startServer().register("1360000" + (System.nanoTime() % 10000 + 10000), "");
    }

    private PayTypeActivity screen() {
        TestApp.signIn(user);
        return Robolectric.buildActivity(PayTypeActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void payTypeScreenShowsItsLayout() {
        // The screen dump of the activity must contain the title TextView.
        assertTrue(com.torteren.secondmoveliveproject.activity.AppStartTest.screen(screen()).contains("TextView 支付方式"));
    }

    @Test
    public void giftPackShowsRewardsAndReportsTheChoice() {
        user.isLookZfbPay = 0;
        // Zero diamonds should hide the diamond row, while the other rewards show as name*count
        // and the price as the confirm label.
        user.giftPackage = Map.of("price", "30", "rewards", Map.of("videoCardNum", 1, "chatCardNum", 2, "diamondNum", 0, "vipNum", 3));
        PayTypeActivity activity = screen();
        // An array lets the lambda write results the test can read afterwards.
        int[] chosen = new int[2];
        new RechargeDialog(activity).setPayListener((payType, agreed) -> {
            chosen[0] = payType;
            chosen[1] = agreed ? 1 : 0;
        }).showDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("视频卡*1", text(dialog, R.id.tv_video_card));
        assertEquals("聊天卡*2", text(dialog, R.id.tv_chat_card));
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_diamond).getVisibility());
        assertEquals("VIP*3", text(dialog, R.id.tv_vip));
        assertEquals("30元获取", text(dialog, R.id.tv_confirm));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_we_chat_pay_btn).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_alipay_pay_btn).getVisibility());

        // Before any choice, confirm reports pay type 2 with the agreement unchecked, giving {2,
        // 0}.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertArrayEquals(new int[]{2, 0}, chosen);
        // Tapping the WeChat button and ticking the agreement changes the report to {1, 1}.
        dialog.findViewById(R.id.ll_we_chat_pay_btn).performClick();
        dialog.findViewById(R.id.cb_agreement).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertArrayEquals(new int[]{1, 1}, chosen);

        dialog.findViewById(R.id.tv_recharge_protocol).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("充值协议", agreement.getStringExtra("title"));
    }

    @Test
    public void giftPackWithoutOfferSaysDataError() {
        // With no giftPackage set and isLookWxPay 2, the data-error toast appears only after the
        // main looper runs, and the WeChat button is hidden.
        user.isLookWxPay = 2;
        new RechargeDialog(screen()).showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ll_we_chat_pay_btn).getVisibility());
    }

    @Test
    public void contactCardCountsDownOnTheMainThreadAndCopiesTheContact() {
        PayTypeActivity activity = screen();
        ContactUnlockDialog card = new ContactUnlockDialog(activity);
        card.getDialog().show();
        // The deadline is now plus 90 minutes and 30 seconds, so 1:30:30 remains and displays as
        // hours 01 and minutes 30.
        card.setupCountdown(System.currentTimeMillis() + 90 * 60000 + 30000, "对方已解锁", "0-wx_123");
        Dialog dialog = card.getDialog();
        // Waiting for the minute-tens digit to read 3 ensures the countdown has ticked at least
        // once on the main thread before the digits are read.
        TestApp.waitFor(() -> "3".equals(text(dialog, R.id.tv_minute_ten)));
        assertEquals("01:30", text(dialog, R.id.tv_hour_ten) + text(dialog, R.id.tv_hour_unit) + ":"
                + text(dialog, R.id.tv_minute_ten) + text(dialog, R.id.tv_minute_unit));
        assertEquals("对方已解锁", text(dialog, R.id.tv_content));

        // For the contact "0-wx_123", the rule dialog shows a WeChat title and the part after the
        // dash, and confirm copies that part.
        dialog.findViewById(R.id.tv_contact).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertEquals("微信", text(rule, R.id.tv_title));
        assertEquals("wx_123", text(rule, R.id.tv_content));
        TestApp.click(rule.findViewById(R.id.tv_confirm));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_123", clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Help closes the card and opens a web page with the help-centre title.
        dialog.findViewById(R.id.tv_help).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("帮助中心", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
    }

    @Test
    public void datingTipAndReportWarningShowTheirTextsAndClose() {
        PayTypeActivity activity = screen();
        DatingTipDialog tip = new DatingTipDialog(activity);
        tip.getDialog().show();
        // The tip text must contain the expected phrase, and its close icon dismisses the dialog.
        assertTrue(tip.getBinding().tvTipContent.getText().toString().contains("真实性"));
        tip.getBinding().ivClose.performClick();
        assertFalse(tip.getDialog().isShowing());

        ReportWarningDialog warning = new ReportWarningDialog(activity);
        warning.getDialog().show();
        // The first rule line of the warning dialog is fixed text, and confirm dismisses it.
        assertEquals("1、发布淫秽色情信息 (封号处理)", text(warning.getDialog(), R.id.tv_rule_one));
        warning.getDialog().findViewById(R.id.btn_confirm).performClick();
        assertFalse(warning.getDialog().isShowing());
    }
}
