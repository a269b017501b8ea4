/*
 * Checks MainActivity for a signed-in user. It covers fragments shown and hidden on tab switches,
 * the intent extra that opens on the message tab, sign-out when the token is stale, the home tab's
 * banner, marquee and two user lists, and the mine tab's counts and the screens it opens. setUp
 * registers and signs in one user before every test, so each test builds a fresh MainActivity for
 * that user. Tests that need more data register or publish on the server before building the
 * activity.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mj.activity.LoginNewActivity;
import com.mj.fragment.DiscoverFragment;
import com.mj.fragment.MJHomePageOneFragment;
import com.mj.fragment.MJMineFourFragmentCS;
import com.stx.xhb.xbanner.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.torteren.secondmoveliveproject.activity.mine.InviteActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;
import server.TestApp;

/**
 * The main screen of a signed-in user: its tabs, the home tab's lists and the mine tab's counts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private AppServer server;
    private AppServer.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The phone number is built from the last eight digits of nanoTime, so repeated
        // registrations on the same server normally differ.
        user = server.register("139" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        user.nick = "小明" + user.id;
        user.birthday = "1995-01-01";
        TestApp.signIn(user);
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsShowAndHideTheirFragmentsAndTaskChatPicksMessages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests use tab indexes 0 for home, 1 for discover and 3 for mine.
        assertTrue(main.getTab(0) instanceof MJHomePageOneFragment);
        assertTrue(main.getTab(0).isVisible());

        TestApp.click(main.findViewById(R.id.tab_discover));
        assertTrue(main.getTab(1) instanceof DiscoverFragment);
        assertTrue(main.getTab(1).isVisible());
        // Switching hides the previous fragment rather than removing it: getTab(0) still exists
        // and reports hidden.
        assertTrue(main.getTab(0).isHidden());

        TestApp.click(main.findViewById(R.id.tab_home));
        assertTrue(main.getTab(1).isHidden());
        assertTrue(main.getTab(0).isVisible());

        // The "task" extra set to "chat" selects the message tab at start.
        MainActivity chat = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("task", "chat")).setup().get();
        assertTrue(chat.findViewById(R.id.tab_message).isSelected());
        // On this path the home fragment is never created, so its slot is null rather than hidden.
        assertNull(chat.getTab(0));
    }

    @Test
    public void aDeadTokenLeadsToLoginAndTheNextStartStaysThere() {
        // The server now holds a different token from the one the client signed in with, so the
        // client's next request is refused.
        user.token = "renewed elsewhere";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        // peek does not consume the intent, so getNextStartedActivity on the next line still
        // returns it.
        TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A fresh launch finishing at once and going to login shows that the sign-out outlived the
        // first activity.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LoginNewActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsBannerMarqueeAndTheFriendsLists() {
        // Registered after the signed-in user, so this is the newest user and the first row of
        // both lists.
        AppServer.User other = server.register("137" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        other.sex = 2;
        other.nick = "小红" + other.id;
        other.birthday = "1998-05-05";

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.View home = main.getTab(0).getView();
        XBanner banner = home.findViewById(R.id.xBanner);
        // The two banner items and two notices are what the server serves; both load
        // asynchronously, hence the waits.
        TestApp.waitFor(() -> banner.getRealCount() == 2);
        MarqueeView<?> marquee = home.findViewById(R.id.marqueeView);
        TestApp.waitFor(() -> marquee.getNotices().size() == 2);
        // The home tab shows the signed-in user's nick in tv_address.
        assertEquals(user.nick, text(home, R.id.tv_address));

        TestApp.settle();
        RecyclerView recommended = home.findViewById(R.id.recy_viewFans);
        TestApp.waitFor(() -> recommended.getAdapter().getItemCount() > 0);
        TestApp.settle();
        assertEquals(other.nick, text(recommended.getChildAt(0), R.id.tv_nick));

        // Switching to the nearby page moves vp_friend to page 1 and loads the nearby list.
        TestApp.click(home.findViewById(R.id.rl_locdataing));
        TestApp.settle();
        ViewPager pager = home.findViewById(R.id.vp_friend);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView nearby = home.findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> nearby.getAdapter().getItemCount() > 0);
        TestApp.settle();
        assertEquals(other.nick, text(nearby.getChildAt(0), R.id.tv_name_fj));
    }

    @Test
    public void mineShowsTheUsersRecordAndOpensItsScreens() {
        // A balance of 35, one published post and no followers give the expected "35", "1" and
        // "0".
        user.yue = 35;
        // The empty last argument publishes outside any circle; PersonalDetailsActivityTest passes
        // a circle id there.
        server.publish(user, "第一条", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        android.view.View mine = main.getTab(3).getView();
        assertTrue(main.getTab(3) instanceof MJMineFourFragmentCS);
        TestApp.waitFor(() -> text(mine, R.id.tv_nicheng).equals(user.nick));
        assertEquals("ID:" + user.id, text(mine, R.id.tv_usercodeid));
        assertEquals("35", text(mine, R.id.tv_balance));
        assertEquals("1", text(mine, R.id.tv_dongtai));
        assertEquals("0", text(mine, R.id.tv_fensiNum));

        TestApp.click(mine.findViewById(R.id.iv_enter_personal));
        // getNextStartedActivity consumes each intent, so each later assertion sees only the
        // intent from its own click.
        Intent personal = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals("self", personal.getStringExtra("isSelfOrOther"));
        TestApp.click(mine.findViewById(R.id.tv_invite));
        assertEquals(InviteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestApp.click(mine.findViewById(R.id.ll_taskCenter));
        assertEquals(LimitTaskAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestApp.click(mine.findViewById(R.id.ll_signIn));
        // Sign-in opens a dialog instead of a new activity.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
