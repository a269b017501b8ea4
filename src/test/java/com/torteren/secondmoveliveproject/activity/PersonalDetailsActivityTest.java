/*
 * Exercises PersonalDetailsActivity for the signed-in user's own page and for another user's page,
 * with server data seeded per test. setUp clears the server's posts, registers both users, signs
 * in the first, and zeroes static timing fields that persist between tests. open builds the page
 * and returns only once both server answers are shown. otherPage publishes a post by the other
 * user, opens the discover feed and taps that post's avatar, so every test of another user's page
 * goes through the feed.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mj.fragment.MJHotDynamicNewFragment;
import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.torteren.secondmoveliveproject.GiftBottomDialog;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.FriendsSetingActivity;
import com.torteren.secondmoveliveproject.lookimage.ImagePreviewActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.UserStatusChecker;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.AppServer;
import server.TestApp;

/**
 * A user's page: the own one from the mine tab, another user's from the discover feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalDetailsActivityTest {

    private AppServer server;
    private AppServer.User user;
    private AppServer.User other;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // With no earlier posts, the feed's first row is the post that otherPage publishes, and
        // the own page lists exactly one post.
        server.dynamics().clear();
        user = server.register("137" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        user.nick = "阿伟" + user.id;
        user.birthday = "1990-01-01";
        other = server.register("138" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        other.sex = 2;
        other.nick = "小雨" + other.id;
        // Only the first user signs in; the second exists as the page being viewed.
        TestApp.signIn(user);
        // These statics live for the whole JVM, so they are zeroed to start every test from the
        // same timing state.
        MJHotDynamicNewFragment.lastClickTime = 0;
        UserStatusChecker.lastActionTime = 0;
        UserStatusChecker.lastCheckTime = 0;
        UserStatusChecker.lastDialogTime = 0;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * An overload for the activity, whose findViewById is not reached through a View.
     */
    private static String text(PersonalDetailsActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The page that the intent opens, once both of the server's answers are shown. */
    private PersonalDetailsActivity open(Intent intent) {
        PersonalDetailsActivity page = Robolectric.buildActivity(PersonalDetailsActivity.class, intent).setup().get();
        // userInfo and userDetail come from separate answers; reading the screen before both
        // arrive would show a half-filled page.
        TestApp.waitFor(() -> page.userInfo != null && page.userDetail != null);
        TestApp.settle();
        return page;
    }

    /** Another user's page, from their avatar in the discover feed. */
    private PersonalDetailsActivity otherPage() {
        server.publish(other, "今天天气很好", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_discover));
        TestApp.settle();
        // The feed is taken as the discover tab's first child fragment; the cast fails if another
        // fragment comes first.
        MJHotDynamicNewFragment feed = (MJHotDynamicNewFragment) main.getTab(1).getChildFragmentManager().getFragments().get(0);
        RecyclerView list = feed.getView().findViewById(R.id.recy_hotView);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TestApp.settle();
        list.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
        PersonalDetailsActivity page = open(shadowOf(main).getNextStartedActivity());
        // Confirms the avatar tap opened the other user's page, not the signed-in user's.
        assertEquals(other.nick, text(page, R.id.heard_text));
        return page;
    }

    @Test
    public void ownPageFromTheMineTabShowsTheProfileAndCopiesTheId() {
        AppServer.Profile profile = server.profile(user);
        profile.tags = "阳光,健身";
        profile.sign = "认真生活";
        // Two comma-separated photo URLs give the photo adapter two items.
        profile.photos = server.url() + "uploads/a.png," + server.url() + "uploads/b.png";
        profile.xueli = "本科";
        // A real-name entry with status "2" is what later shows iv_real_name and the third auth
        // row with status 2.
        user.auths.put("REAL_NAME_AUTH", java.util.Map.of("status", "2"));
        server.publish(user, "我的第一条动态", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        TestApp.click(main.getTab(3).getView().findViewById(R.id.iv_enter_personal));
        PersonalDetailsActivity page = open(shadowOf(main).getNextStartedActivity());

        assertEquals(user.nick, text(page, R.id.heard_text));
        assertEquals("ID: " + user.id, text(page, R.id.tv_account_id));
        // Expected age is current year minus birth year. With a birthday on the first day of the
        // year, that equals the real age on any day.
        assertEquals(String.valueOf(java.time.Year.now().getValue() - 1990), text(page, R.id.tv_age));
        assertEquals("认真生活", text(page, R.id.tvSignature));
        assertEquals(2, page.photoAdapter.getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_real_name).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_myself).getVisibility());

        View data = page.personalDataFragment.getView();
        RecyclerView tags = data.findViewById(R.id.recy_biaoqian);
        RecyclerView info = data.findViewById(R.id.recy_info);
        RecyclerView auths = data.findViewById(R.id.recyclerviewAuth);
        // The auth list is filled by its own answer, so the test waits for all three entries
        // before reading rows.
        TestApp.waitFor(() -> info.getAdapter() != null && page.personalDataFragment.authList.size() == 3);
        TestApp.settle();
        assertEquals(2, tags.getAdapter().getItemCount());
        assertEquals("健身", text(tags.getChildAt(1), R.id.tv_biaoqian));
        assertEquals("ID:" + user.id, text(info.getChildAt(0), R.id.tv_info));
        // Row 0 is the ID and row 2 is education; the label and value are joined by two spaces.
        assertEquals("学历  本科", text(info.getChildAt(2), R.id.tv_info));
        assertEquals("实名认证", text(auths.getChildAt(2), R.id.tvAuthName));
        assertEquals(2, page.personalDataFragment.authList.get(2).getStatus());

        TestApp.click(page.findViewById(R.id.tv_account_id));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the bare id, without the "ID: " prefix shown on screen.
        assertEquals(user.id, clipboard.getText().toString());

        RecyclerView photos = page.findViewById(R.id.recy_photo);
        TestApp.click(photos.getChildAt(0).findViewById(R.id.iv_photo));
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // The second tab shows the post list in the container.
        TestApp.click(page.findViewById(R.id.rl_tab2));
        assertEquals(View.VISIBLE, page.findViewById(R.id.container).getVisibility());
        RecyclerView dynamics = page.dynamicFragment.getView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> dynamics.getAdapter().getItemCount() == 1);
        TestApp.settle();
        assertEquals("我的第一条动态", text(dynamics.getChildAt(0), R.id.tv_message));
    }

    @Test
    public void theVoiceSignPlaysAgainAfterAPlaybackError() {
        String voice = server.url() + "uploads/sign.mp3";
        server.profile(other).voice = voice;
        server.profile(other).voiceSeconds = 5;
        // Robolectric's media player must know a source before the page's player is given it; here
        // it is known as 5000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(5000, 0));
        PersonalDetailsActivity page = otherPage();
        // voiceSeconds 5 is shown as "5s".
        assertEquals("5s", text(page, R.id.tvTimeLength));
        TestApp.click(page.findViewById(R.id.rlVoiceSign));
        TestApp.settle();
        assertTrue(page.mediaPlayer.isPlaying());
        // A simulated playback error; the second tap must play again, so the page has to recover
        // its player after the error.
        shadowOf(page.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        TestApp.click(page.findViewById(R.id.rlVoiceSign));
        TestApp.settle();
        assertTrue(page.mediaPlayer.isPlaying());
    }

    @Test
    public void leavingThePageBeforeItsDataTabLoadsIsNoCrash() throws InterruptedException {
        // Built directly rather than through the feed, so the lifecycle can be driven step by
        // step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class)
                .putExtra("isSelfOrOther", "other").putExtra("userid", other.id);
        // The lifecycle is advanced by hand so the same controller can pause, stop and destroy the
        // page below.
        ActivityController<PersonalDetailsActivity> controller = Robolectric.buildActivity(PersonalDetailsActivity.class, intent)
                .create().start().postCreate(null).resume();
        // One task at a time, so the page is left as soon as the data tab has sent its request.
        long end = System.currentTimeMillis() + 10000;
        // Sleeps while the main looper is idle so the server's answers can arrive, and fails if
        // the data tab has no view within ten seconds.
        while (controller.get().personalDataFragment == null || controller.get().personalDataFragment.getView() == null) {
            assertTrue(System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The page is destroyed while the data tab's request is still open.
        controller.pause().stop().destroy();
        Thread.sleep(500); // the data tab's request is answered
        // Runs the late answer's callbacks on the destroyed page; the test passes if nothing
        // throws.
        TestApp.settle();
    }

    @Test
    public void aCircleOwnersPageShowsTheCircleCard() {
        String circle = server.addCircle("茶友会");
        server.setCircleOwner(circle, other);
        // One post by the owner inside the circle gives "1条帖子".
        server.publish(other, "一起喝茶", circle);
        PersonalDetailsActivity page = otherPage();
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_circle).getVisibility());
        assertEquals("茶友会", text(page, R.id.tv_circle_nick));
        assertEquals("1条帖子", text(page, R.id.tv_circle_dynamic));
        assertEquals("加入", text(page, R.id.tv_enter_circle));
    }

    @Test
    public void followFlipsTheLabelAndTheServersList() {
        PersonalDetailsActivity page = otherPage();
        assertEquals("关注TA", text(page, R.id.tv_guanzhuBtn));
        TestApp.click(page.findViewById(R.id.ll_attention));
        TestApp.waitFor(() -> text(page, R.id.tv_guanzhuBtn).equals("已关注"));
        assertTrue(user.follows.contains(other.id));
        // A second tap unfollows; the server's follow list must be empty again.
        TestApp.click(page.findViewById(R.id.ll_attention));
        TestApp.waitFor(() -> text(page, R.id.tv_guanzhuBtn).equals("关注TA"));
        assertTrue(user.follows.isEmpty());
        TestApp.click(page.findViewById(R.id.rl_other));
        Intent settings = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendsSetingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the viewed user's nick as an extra.
        assertEquals(other.nick, settings.getStringExtra("nick"));
    }

    @Test
    public void chatOpensTheChatWithThatUserButNotBetweenTheSameSex() {
        PersonalDetailsActivity page = otherPage();
        TestApp.click(page.findViewById(R.id.tv_chat));
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other.id, chat.getStringExtra("chatId"));
        assertEquals(other.nick, chat.getStringExtra("chatName"));

        other.sex = 1;
        // The server's sex is changed and the page asks again, so both users now share sex 1.
        page.viewModel.requestUserInfo(other.id);
        TestApp.waitFor(() -> page.userInfo.getSex() == 1);
        TestApp.click(page.findViewById(R.id.tv_chat));
        assertEquals("同性之间,禁止交流", ShadowToast.getTextOfLatestToast());
        // Null because the chat intent above was already consumed, and this tap started nothing.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aGiftSpendsDiamondsAndTooFewOpenTheRechargeDialog() throws InterruptedException {
        AppServer.Gift rose = AppServer.GIFTS.get(0);
        // The balance is the rose's price plus 5: one rose leaves 5, below the price, so the
        // second send must fail. For example, a price of 10 gives 15, then 5.
        user.yue = rose.price + 5;
        PersonalDetailsActivity page = otherPage();
        TestApp.click(page.findViewById(R.id.iv_sendLW));
        // The gift sheet is found by its fragment tag "chat".
        GiftBottomDialog sheet = (GiftBottomDialog) page.getSupportFragmentManager().findFragmentByTag("chat");
        RecyclerView gifts = sheet.getView().findViewById(R.id.rv_gift);
        TestApp.waitFor(() -> gifts.getAdapter().getItemCount() == AppServer.GIFTS.size());
        TestApp.settle();
        assertEquals(rose.name, text(gifts.getChildAt(0), R.id.tv_gift_name));
        assertEquals(rose.price + "钻石", text(gifts.getChildAt(0), R.id.tv_gift_price));
        // Tapping a gift selects it; tv_send then sends the selected gift.
        TestApp.click(gifts.getChildAt(0));
        TestApp.click(sheet.getView().findViewById(R.id.tv_send));
        TestApp.waitFor(() -> "赠送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, user.yue);
        assertEquals(1, (int) server.profile(other).gifts.get(rose.id));

        Thread.sleep(500); // the sheet's double-tap guard
        TestApp.click(page.findViewById(R.id.iv_sendLW));
        GiftBottomDialog again = (GiftBottomDialog) page.getSupportFragmentManager().findFragmentByTag("chat");
        RecyclerView list = again.getView().findViewById(R.id.rv_gift);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == AppServer.GIFTS.size());
        TestApp.settle();
        TestApp.click(list.getChildAt(0));
        TestApp.click(again.getView().findViewById(R.id.tv_send));
        // The recharge dialog is recognised by its rv_jewel list.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_jewel) != null);
        // The refused send left the balance unchanged.
        assertEquals(5, user.yue);
    }

    @Test
    public void aVideoCallReachesTheCallKitOrTheRechargeDialog() {
        // A static on the call kit; cleared so a value left by another test cannot satisfy the
        // checks.
        TUICallKit.lastUserId = null;
        PersonalDetailsActivity page = otherPage();
        TestApp.click(page.findViewById(R.id.llHeart));
        // With no balance set yet, the call is refused and the recharge dialog opens instead.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_jewel) != null);
        assertEquals(null, TUICallKit.lastUserId);

        // A balance of exactly VIDEO_PRICE is enough to start the call.
        user.yue = AppServer.VIDEO_PRICE;
        TestApp.click(page.findViewById(R.id.llHeart));
        TestApp.waitFor(() -> other.id.equals(TUICallKit.lastUserId));
        TestApp.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
