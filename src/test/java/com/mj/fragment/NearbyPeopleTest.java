/*
 * Drives the home tab's nearby list against the in-process server, using two users registered
 * fresh for every test, and checks what the first row's beckon and chat controls do. setUp creates
 * both users and clears the click guard's static timestamp. firstRow signs in the first user,
 * builds MainActivity, switches the home tab to its nearby page and asserts that the first row
 * belongs to the other user. Each test sets its User fields (balance, sex, avatar, beckoned set)
 * before calling firstRow, so the list is loaded with them.
 */
package com.mj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import config.AppConfig;
import server.AppServer;
import server.TestApp;

/**
 * Nearby people on the home tab: beckon, the recharge dialog without diamonds, the profile gate
 * before a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPeopleTest {

    private AppServer server;
    private AppServer.User user;
    private AppServer.User other;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The phone number is the prefix plus the last eight decimal digits of nanoTime; for
        // example, 123456789012 gives 134 followed by 56789012. The two register calls therefore
        // normally get different numbers.
        user = server.register("134" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        // The two users get different sex values, 1 and 2; the third test switches the signed-in
        // user to 2 to reach the verification gate.
        user.sex = 1;
        user.nick = "阿强" + user.id;
        user.birthday = "1993-02-02";
        other = server.register("133" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        other.sex = 2;
        other.nick = "阿美" + other.id;
        other.birthday = "1997-07-07";
        // The adapter drops a tap within 800 ms of the last one, which another test may have made.
        java.lang.reflect.Field lastClick = util.ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The receiver is null because the field is static; zero makes the next tap look far from
        // any earlier one.
        lastClick.setLong(null, 0);
    }

    /** The nearby list of the signed-in user's home tab; its first row is the newest user. */
    private View firstRow() {
        TestApp.signIn(user);
        // Kept in a field so that a test can reach the home tab again after firstRow returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getTab(0).getView();
        // This click switches the home tab to its nearby page, which MainTabsTest checks as
        // vp_friend moving to page 1; the list below is read only after it.
        TestApp.click(home.findViewById(R.id.rl_locdataing));
        TestApp.settle();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The adapter is filled from a server answer, so rows are read only once it reports items,
        // and the second settle lets the list lay out child views before getChildAt(0).
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        TestApp.settle();
        View row = list.getChildAt(0);
        // This guards every test: if the newest user were someone else, the taps below would act
        // on the wrong row.
        assertEquals(other.nick, ((TextView) row.findViewById(R.id.tv_name_fj)).getText().toString());
        return row;
    }

    @Test
    public void beckonIsRecordedAndTheRowTurnsToChat() {
        // 25 diamonds, so after the beckon the balance must be exactly 25 minus BECKON_PRICE, as
        // asserted below.
        user.yue = 25;
        View row = firstRow();
        row.findViewById(R.id.rlHeart).performClick();
        // A recorded beckon swaps the heart button for the chat label on the same row.
        TestApp.waitFor(() -> row.findViewById(R.id.tvChat).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.rlHeart).getVisibility());
        assertTrue(user.beckoned.contains(other.id));
        assertEquals(25 - AppServer.BECKON_PRICE, user.yue);

        // Load more binds the list again: the row stays beckoned.
        RecyclerView list = main.getTab(0).getView().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = main.getTab(0).getView().findViewById(R.id.refresh_layout);
        // The refresh layout must be at rest before autoLoadMore, and again before the list is
        // read, so the rebind has finished.
        TestApp.awaitRest(refresh);
        // No delay, and animationOnly false so the load-more listener really runs and binds the
        // list again.
        refresh.autoLoadMore(0, 1, 1, false);
        TestApp.awaitRest(refresh);
        // Reads the row from the list again rather than the old reference, because binding can
        // reuse or replace the view; the beckoned state must come from the server's data.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tvChat).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.rlHeart).getVisibility());
    }

    @Test
    public void withoutDiamondsTheServersRefusalOpensTheRechargeDialog() {
        // No balance is set here, unlike the first test, so the server refuses the beckon.
        View row = firstRow();
        row.findViewById(R.id.rlHeart).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // After a refusal, the heart stays and no beckon is stored on the server.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlHeart).getVisibility());
        assertTrue(user.beckoned.isEmpty());
    }

    @Test
    public void anIncompleteFemaleProfileIsSentToVerificationBeforeChatting() {
        // Sex 2 with the default avatar is the incomplete profile that the test name describes.
        user.sex = 2;
        user.pic = AppConfig.defaultAvatar;
        // Beckoned in advance, so the row already shows tvChat instead of the heart, as the first
        // test showed.
        user.beckoned.add(other.id);
        View row = firstRow();
        row.findViewById(R.id.tvChat).performClick();
        // The chat tap starts the verification screen instead of a chat.
        assertEquals(MyAuthenticationActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
