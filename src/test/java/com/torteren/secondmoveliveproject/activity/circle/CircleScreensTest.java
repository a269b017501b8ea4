/*
 * Walks the circle screens reached from a circle's detail page against the test server: guard
 * ranking and the guard VIP purchase, the owner's guard settings, and a travel entry with its paid
 * contact and chat. Each test sets up a circle owned by a female user and joined by a male viewer,
 * then opens the detail as one of them. Screens are chained with next, which checks the started
 * intent's target and builds that activity from the same intent, and payments always end at the
 * failure toast because no payment is completed in the test.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.AppServer;
import server.TestApp;

/**
 * The circle screens opened from the circle's detail: guard ranking and VIP buy, the owner's
 * guard settings, a travel entry's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {

    private AppServer server;
    private AppServer.User owner;
    private AppServer.User viewer;
    private String circleId;

    private AppServer.User user(String nick, int sex) {
        // The number is built from the clock so each run registers new users, and the nick gets
        // the id appended so names stay distinct across runs.
        AppServer.User user = server.register("13" + System.nanoTime() % 1000000000L, Md5Utils.md5("pw"));
        user.nick = nick + user.id;
        user.sex = sex;
        return user;
    }

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // Sex values matter for the travel test: the owner is 2 and the viewer 1, and chat is
        // later refused once both are 2.
        owner = user("圈主", 2);
        viewer = user("游客", 1);
        circleId = server.addCircle("旅行圈" + owner.id);
        server.setCircleOwner(circleId, owner);
        server.joinCircle(circleId, viewer);
    }

    /** The circle's detail as the app opens it, once the server's circle is shown. */
    private ActivityController<CircleDetailActivity> openDetail(AppServer.User as) {
        TestApp.signIn(as);
        // The detail page's views start empty; the wait on the name makes sure the server's circle
        // has loaded before callers click anything.
        ActivityController<CircleDetailActivity> detail = Robolectric.buildActivity(CircleDetailActivity.class,
                new Intent().putExtra("circle_id", circleId)).setup();
        TextView name = detail.get().findViewById(R.id.tv_circle_name);
        TestApp.waitFor(() -> name.getText().toString().startsWith("旅行圈"));
        return detail;
    }

    private <T extends Activity> T next(Activity from, Class<T> screen) {
        // Building the next activity from the intent the previous one started keeps its extras, so
        // the screen opens with the same data the app would pass.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void waitForToast(String text) {
        TestApp.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting after a match keeps a later wait from succeeding on this same toast.
        ShadowToast.reset();
    }

    private void payWithAlipay() {
        // Picks the first option in the latest dialog's list, which the caller uses as the Alipay
        // choice; the wait for the failure toast shows the attempt ended without payment.
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.lv_options);
        shadowOf(options).performItemClick(0);
        waitForToast("支付失败");
    }

    @Test
    public void guardRankingThenVipBuyEndsUnpaid() {
        int intimacy = 500;
        for (String nick : new String[]{"甲", "乙", "丙", "丁"}) {
            // The decrement runs before each put, so the four guards get 400, 300, 200 and 100 in
            // that order.
            server.circleState(circleId).guards.put(user(nick, 1).id, intimacy -= 100);
        }
        CircleDetailActivity detail = openDetail(viewer).get();
        // The viewer is not the owner, so the guard settings entry is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_guard_setting).getVisibility());
        TestApp.click(detail.findViewById(R.id.tv_guard_list));
        CircleGuardListActivity list = next(detail, CircleGuardListActivity.class);
        TextView first = list.findViewById(R.id.tv_nick_first);
        RecyclerView rest = list.findViewById(R.id.rv_guard_list);
        // The top three guards have their own views, so only the fourth, 100, lands in the list;
        // the first slot is 400 and the third 200.
        TestApp.waitFor(() -> first.getText().toString().startsWith("甲") && rest.getAdapter().getItemCount() == 1);
        assertEquals("200", ((TextView) list.findViewById(R.id.tv_intimacy_third)).getText().toString());
        // The viewer has no guard intimacy, so their own rank shows as not ranked.
        assertEquals("未上榜", ((TextView) list.findViewById(R.id.tv_rank_state)).getText().toString());

        TestApp.click(list.findViewById(R.id.btn_buy_guard));
        CircleGuardVipBuyActivity buy = next(list, CircleGuardVipBuyActivity.class);
        assertEquals("￥68", ((TextView) buy.findViewById(R.id.tv_year_price)).getText().toString());
        TestApp.click(buy.findViewById(R.id.layout_year));
        TestApp.click(buy.findViewById(R.id.tv_pay));
        payWithAlipay();
        // The order the buy flow created for the viewer carries the year price but stays unpaid,
        // and the viewer is not added to the circle's guards.
        AppServer.CircleOrder order = server.circleOrders().stream().filter(o -> o.user == viewer).findFirst().get();
        assertEquals("68", order.money);
        assertEquals(false, order.paid);
        assertEquals(false, server.circleState(circleId).guards.containsKey(viewer.id));
    }

    @Test
    public void ownerSavesGuardSettingsShownNextTime() {
        ActivityController<CircleDetailActivity> detail = openDetail(owner);
        View settings = detail.get().findViewById(R.id.tv_guard_setting);
        // Only the owner sees the settings entry.
        assertEquals(View.VISIBLE, settings.getVisibility());
        TestApp.click(settings);
        CircleGuardModifyActivity modify = next(detail.get(), CircleGuardModifyActivity.class);
        // The monthly price field opens filled with the circle's current value, 6.
        assertEquals("6", ((EditText) modify.findViewById(R.id.et_vip_month)).getText().toString());
        TestApp.click(modify.findViewById(R.id.iv_switch));
        ((EditText) modify.findViewById(R.id.et_vip_month)).setText("9.9");
        TestApp.click(modify.findViewById(R.id.tv_save));
        waitForToast("修改成功");
        assertTrue(modify.isFinishing());
        // Saving shows a toast, closes the screen and leaves the server's guard state at 2 after
        // the switch was clicked.
        assertEquals(2, server.circleState(circleId).guardState);

        // Pausing and resuming the detail makes it reload the circle from the server.
        detail.pause().resume();
        // The reload is asynchronous, so each poll clicks the settings entry again and reads the
        // circle passed to the next screen until it carries the saved 9.9.
        TestApp.waitFor(() -> { // the reloaded circle carries what was saved
            TestApp.click(settings);
            Intent intent = shadowOf(detail.get()).getNextStartedActivity();
            return "9.9".equals(((CircleBean) intent.getSerializableExtra("data")).vipMonth);
        });
    }

    @Test
    public void travelDetailCopiesAsksPaymentForWechatAndChats() {
        server.addTravel(circleId, owner, Map.of("city", "大理", "content", "带你逛古城", "wechatNum", "wx_dali"));
        CircleDetailActivity detail = openDetail(viewer).get();
        LinearLayout rows = detail.findViewById(R.id.ll_travel);
        // The travel rows are filled after the circle loads; one added entry must give one row.
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        TestApp.click(rows.getChildAt(0));
        TravelDetailActivity travel = next(detail, TravelDetailActivity.class);
        TextView city = travel.findViewById(R.id.tv_city);
        TestApp.waitFor(() -> "大理".equals(city.getText().toString()));
        // The entry's author shown on the detail is the owner who added it.
        assertEquals(owner.nick, ((TextView) travel.findViewById(R.id.tv_nick)).getText().toString());

        TestApp.click(travel.findViewById(R.id.tv_user_code));
        waitForToast("复制成功");
        // Before any payment, asking for the WeChat number opens the payment dialog rather than
        // showing the number.
        TestApp.click(travel.findViewById(R.id.tv_wechat));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        payWithAlipay();
        AppServer.CircleOrder order = server.circleOrders().stream().filter(o -> o.user == viewer).findFirst().get();
        assertEquals(false, order.paid);
        server.circleOrderPaid(order.id); // the pay service's notice, which only a test can give here
        // With the order marked paid, the same button now shows the number in a dialog instead of
        // asking to pay.
        TestApp.click(travel.findViewById(R.id.tv_wechat));
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("微信：wx_dali", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitForToast("已复制");

        TestApp.click(travel.findViewById(R.id.tv_chat));
        Intent chat = shadowOf(travel).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the owner's tengxuncode as its chat id.
        assertEquals(owner.tengxuncode, chat.getStringExtra("chatId"));

        // Signing the viewer in again with the owner's sex makes the chat button refuse with a
        // same-sex toast instead of opening a chat.
        viewer.sex = 2;
        TestApp.signIn(viewer);
        TestApp.click(travel.findViewById(R.id.tv_chat));
        waitForToast("同性之间,禁止交流");
    }
}
