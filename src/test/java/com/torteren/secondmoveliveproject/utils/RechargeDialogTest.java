/*
 * Drives RechargeDialog inside a PayTypeActivity against the in-process AppServer, which TestApp
 * starts once and shares. The dialog shows the balance, four diamond packages from the server and
 * only the pay methods that the signed-in user's flags allow. Tapping a package creates an order
 * through the selected method. The pay services answer unpaid, so the tests check that the pay
 * listener does not fire, the dialog stays open and the balance stays at 50. The cancel test
 * builds the WeChat SDK's response message by hand and runs WXPayEntryActivity on the intent it
 * produces, to catch the WxPayEvent it posts.
 */
package com.torteren.secondmoveliveproject.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torteren.secondmoveliveproject.activity.PayTypeActivity;
import com.torteren.secondmoveliveproject.bean.WxPayEvent;
import com.zvdglks.ljwfg.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.AppServer;
import server.TestApp;

/**
 * The diamond recharge dialog against the server replacement; the pay services answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {

    private AppServer server;
    private AppServer.User user;
    private PayTypeActivity activity;
    /**
     * Set only by the dialog's pay listener; the tests assert that it stays false.
     */
    private boolean paid;
    /**
     * Holds the last WxPayEvent that onWxPay received while this test object was registered on the
     * default EventBus.
     */
    private WxPayEvent answer;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // Takes the phone suffix from the clock so that users registered on the shared server in
        // different tests are unlikely to collide; for example, nanoTime % 10000 == 42 gives
        // "1370000" + "10042".
        user = server.register("1370000" + (System.nanoTime() % 10000 + 10000), "");
        // Sets a balance of 50 diamonds, which tvBalance must show and which must be unchanged
        // after each unpaid attempt.
        user.yue = 50;
    }

    /**
     * Saves the sign-in before the activity and dialog are built so that their requests carry this
     * user. waitFor then blocks until the server's four packages have arrived, and the last idle
     * runs pending layout so that view holders exist for tap().
     */
    private RechargeDialog open() {
        TestApp.signIn(user);
        activity = Robolectric.buildActivity(PayTypeActivity.class).setup().get();
        RechargeDialog dialog = new RechargeDialog(activity);
        dialog.setPayListener(() -> paid = true);
        dialog.getDialog().show();
        TestApp.waitFor(() -> dialog.getBinding().content.rvJewel.getAdapter().getItemCount() == 4);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so this
     * depends on the layout pass in open(); click() also runs whatever the click posted.
     */
    private static void tap(RecyclerView list, int position) {
        TestApp.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private List<String> orderWays() {
        // The shared server keeps every test's orders, so only this user's orders are kept before
        // their pay ways are listed.
        return server.orders().stream().filter(o -> o.user == user).map(o -> o.payWay).collect(Collectors.toList());
    }

    private void waitForToast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resets after a match so that a later wait for the same text needs a new toast and does
        // not match this one.
        ShadowToast.reset();
    }

    @Test
    public void packagesFromServerPayByAlipayThenWeChatAndStayUnpaid() {
        RechargeDialog dialog = open();
        assertEquals("50", dialog.getBinding().tvBalance.getText().toString());
        RecyclerView jewels = dialog.getBinding().content.rvJewel;
        assertEquals("300", ((TextView) jewels.findViewHolderForAdapterPosition(1).itemView.findViewById(com.zvdglks.ljwfg.R.id.tv_jewel)).getText().toString());
        RecyclerView methods = dialog.getBinding().content.rvPayType;
        // With no pay-method flag changed, the user gets two method rows.
        assertEquals(2, methods.getAdapter().getItemCount());

        // Taps with the default method selection; the server records this order as alipay.
        tap(jewels, 1);
        waitForToast("支付失败");
        assertEquals(List.of("alipay"), orderWays());

        // Selecting method row 1 sends the next order through WeChat; the two ways are compared
        // after sorting, so the check does not depend on the order the server lists them in.
        tap(methods, 1);
        tap(jewels, 2);
        waitForToast("支付失败");
        assertEquals(List.of("alipay", "wechat"), orderWays().stream().sorted().collect(Collectors.toList()));

        assertFalse(paid);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(50, user.yue);
    }

    /**
     * Called on the posting thread for each WxPayEvent while this test is registered, and keeps
     * only the latest one.
     */
    @Subscribe
    public void onWxPay(WxPayEvent event) {
        answer = event;
    }

    @Test
    public void weChatsCancelAnswerReachesTheDialogAndLeavesItUnpaid() {
        // Hiding Alipay leaves WeChat as the only method, so tapping package 0 below creates a
        // WeChat order.
        user.isLookZfbPay = 2;
        RechargeDialog dialog = open();
        tap(dialog.getBinding().content.rvJewel, 0);
        waitForToast("支付失败");
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Packs the cancel response the way the SDK delivers it to the app's entry activity:
        // target class, sendresp content, response bundle and token key. send() starts that
        // activity from the test activity, and its intent is taken below as the next started
        // activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = "com.zvdglks.ljwfg.wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        cancel.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(activity, args);
        // Registers only while the entry activity is built, so answer holds the event posted
        // during its setup.
        EventBus.getDefault().register(this);
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        EventBus.getDefault().unregister(this);
        // The entry activity finishes itself after passing the response on.
        assertTrue(entry.isFinishing());
        assertTrue(answer.isCancel);
        assertFalse(paid);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(50, user.yue);
    }

    @Test
    public void payMethodsFollowTheUsersConfig() {
        // With both methods hidden, the method list is empty, and a package tap only shows the
        // choose-a-method toast without creating an order.
        user.isLookZfbPay = 2;
        user.isLookWxPay = 2;
        RechargeDialog dialog = open();
        assertEquals(0, dialog.getBinding().content.rvPayType.getAdapter().getItemCount());
        tap(dialog.getBinding().content.rvJewel, 0);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(orderWays().isEmpty());
    }

    @Test
    public void h5WeChatOrderOpensThePayPage() {
        user.isLookZfbPay = 2;
        // wxPayState 2 sends the WeChat order through the H5 flow: the app opens a page with
        // ACTION_VIEW, and the server records the way as wechat_h5.
        user.wxPayState = 2;
        RechargeDialog dialog = open();
        assertEquals("微信", PayTypeHelper.INSTANCE.getPayOptions().get(0).name);
        tap(dialog.getBinding().content.rvJewel, 0);
        TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(List.of("wechat_h5"), orderWays());
        // The page URL ends with this user's order id, which ties the opened page to the order
        // just created.
        assertTrue(page.getDataString().endsWith("order=" + server.orders().stream().filter(o -> o.user == user).findFirst().get().id));
    }
}
