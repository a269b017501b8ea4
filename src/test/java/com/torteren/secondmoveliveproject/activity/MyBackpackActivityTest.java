/*
 * Opens MyBackpackActivity from the mine tab and checks its gift grid against the user's backpack
 * map on the server. One entry shows as its name and count, and an empty backpack makes
 * StateLayout show a state view. A refresh refused for a token that no longer matches shows a
 * toast and keeps the gifts already loaded. open signs in the given user, builds a new
 * MainActivity, and follows the intent started by the backpack entry.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.TestApp;

/**
 * The backpack from the mine tab: the gifts the server holds for the user, or the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyBackpackActivityTest {

    private MyBackpackActivity open(AppServer.User user) {
        // Signing in on every call means the first test's second open shows the new user's
        // backpack, not the first user's.
        TestApp.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        TestApp.click(main.getTab(3).getView().findViewById(R.id.ll_mybeibao));
        return Robolectric.buildActivity(MyBackpackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheServersGiftsOrShowsEmpty() throws Exception {
        AppServer server = TestApp.startServer();
        // The three suffixes fall in 10000–19999, 20000–29999 and 30000–39999, so the test's phone
        // numbers never coincide.
        AppServer.User user = server.register("1310000" + (System.nanoTime() % 10000 + 10000), "");
        // The map goes from gift name to count; three roses show as "玫瑰x3".
        user.backpack.put("玫瑰", 3);
        MyBackpackActivity backpack = open(user);
        assertEquals("我的背包", ((TextView) backpack.findViewById(R.id.tv_top_title)).getText().toString());
        RecyclerView grid = backpack.findViewById(R.id.recyview_backpack);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        TestApp.settle();
        assertEquals("玫瑰x3", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_itemName)).getText().toString());

        // A newly registered user with nothing in the backpack, to reach the empty state.
        MyBackpackActivity empty = open(server.register("1310000" + (System.nanoTime() % 10000 + 20000), ""));
        StateLayout state = empty.findViewById(R.id.state_layout);
        TestApp.waitFor(() -> state.getStateView() != null);
        assertNotNull(state.getStateView());
    }

    @Test
    public void aRefreshTheServerRefusesKeepsTheGiftsShown() throws Exception {
        AppServer.User user = TestApp.startServer().register("1310000" + (System.nanoTime() % 10000 + 30000), "");
        user.backpack.put("玫瑰", 3);
        MyBackpackActivity backpack = open(user);
        RecyclerView grid = backpack.findViewById(R.id.recyview_backpack);
        TestApp.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // The token is changed only after the first load, so only the refresh is refused.
        user.token = "signed-in-elsewhere";
        // No delay, and animationOnly false, so the refresh listener really sends a request.
        backpack.smartrefreshlayout.autoRefresh(0, 1, 1, false);
        TestApp.waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.settle();
        // After the refusal the adapter still holds its one gift; the list is not cleared.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("玫瑰x3", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_itemName)).getText().toString());
    }
}
