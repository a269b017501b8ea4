/*
 * Tests the user's own dynamics list as opened from the mine tab of the main screen, against the
 * test server. Each test clears the server's dynamics and signs in a fresh male user; open goes
 * through the tab's entry, checks that the user's id is passed, and keeps the activity controller
 * so tests can drive lifecycle reloads. The tests cover paging ten at a time, like and unlike,
 * delete from the row menu, reload after coming back, retry from the error view, and the empty
 * state.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.AppServer;
import server.TestApp;

/**
 * The mine tab's "my dynamics": the user's own dynamics, paged, with like and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDynamicListActivityTest {

    private AppServer server;
    private AppServer.User user;
    /**
     * Kept so tests can pause, restart and resume the same activity to trigger a reload.
     */
    private ActivityController<MyDynamicListActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        server.dynamics().clear();
        user = server.register("137" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        TestApp.signIn(user);
    }

    /** Opened as the mine tab's entry opens it. */
    private MyDynamicListActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        TestApp.settle();
        TestApp.click(main.findViewById(R.id.rl_dongtaiMine));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(user.id, intent.getStringExtra("userId"));
        controller = Robolectric.buildActivity(MyDynamicListActivity.class, intent).setup();
        return controller.get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOwnDynamicsPagedAndLikesAndDeletes() {
        AppServer.User other = server.register("138" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        // Another user's dynamic is published first so the test can show it never appears in this
        // list.
        server.publish(other, "别人的", "");
        for (int i = 1; i <= 12; i++) {
            server.publish(user, "我的第" + i + "条", "");
        }
        MyDynamicListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyview_dynamicList);
        // The first page holds 10 of the 12, and loading more brings in the remaining 2; the list
        // is newest first, so index 0 is the twelfth and index 11 the first.
        TestApp.waitFor(() -> activity.dataList.size() == 10);
        activity.smartrefreshlayout.autoLoadMore();
        TestApp.waitFor(() -> activity.dataList.size() == 12);
        assertEquals("我的第12条", activity.dataList.get(0).getMessage());
        assertEquals("我的第1条", activity.dataList.get(11).getMessage());
        TestApp.settle();

        // Index 12 because the other user's dynamic sits at index 0 and the twelve own ones follow
        // in publish order, making the last one the newest.
        AppServer.Dynamic newest = server.dynamics().get(12);
        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        // A like must reach the server and flip the row's like state; the unlike below must bring
        // both counts back to 0.
        TestApp.waitFor(() -> newest.likeCount() == 1 && activity.dataList.get(0).getDzstate() == 1);
        TestApp.settle();
        assertEquals("1", text(list.getChildAt(0), R.id.tv_like_num));
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_like).isSelected());
        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        TestApp.waitFor(() -> newest.likeCount() == 0 && activity.dataList.get(0).getGivenum() == 0);

        TestApp.settle();
        list.getChildAt(0).findViewById(R.id.tv_more).performClick();
        // The row's more button shows a popup whose remove entry deletes on the server and drops
        // the row from the list.
        View menu = activity.popupView;
        menu.findViewById(R.id.ll_remove).performClick();
        TestApp.waitFor(() -> activity.dataList.size() == 11);
        assertFalse(server.dynamics().contains(newest));
        // With the newest gone, the eleventh becomes the first row.
        assertEquals("我的第11条", activity.dataList.get(0).getMessage());
    }

    @Test
    public void comingBackAfterLoadMoreShowsTheListOnce() {
        for (int i = 1; i <= 12; i++) {
            server.publish(user, "我的第" + i + "条", "");
        }
        MyDynamicListActivity activity = open();
        TestApp.waitFor(() -> activity.dataList.size() == 10);
        activity.smartrefreshlayout.autoLoadMore();
        TestApp.waitFor(() -> activity.dataList.size() == 12);
        // Coming back through restart reloads from the first page, so the list must hold the first
        // 10 once, not the 12 already loaded or a doubled list.
        controller.pause().stop().restart().start().resume();
        // The wait ends as soon as the reload replaces the 12 items, then the exact count is
        // checked.
        TestApp.waitFor(() -> activity.dataList.size() != 12);
        assertEquals(10, activity.dataList.size());
        assertEquals("我的第12条", activity.dataList.get(0).getMessage());
    }

    @Test
    public void aFailedLoadIsRetriedFromTheErrorView() {
        server.publish(user, "我的第1条", "");
        MyDynamicListActivity activity = open();
        TestApp.waitFor(() -> activity.dataList.size() == 1);
        StateLayout state = activity.findViewById(R.id.state_layout);
        String base = EasyHttp.getBaseUrl();
        // Port 1 on the local host is used so the reload fails to connect and the screen shows its
        // error view.
        EasyHttp.setBaseUrl("http://127.0.0.1:1/"); // no server there
        controller.pause().resume();
        TestApp.waitFor(() -> state.getStateView() != null && text(state.getStateView(), R.id.tv_state).equals("加载失败，点击重试"));
        // The base URL is restored before retrying so the click on the error view reaches the test
        // server again and picks up the newly published second dynamic.
        EasyHttp.setBaseUrl(base);
        server.publish(user, "我的第2条", "");
        TestApp.click(state.getStateView());
        TestApp.waitFor(() -> activity.dataList.size() == 2);
        // After a successful retry the state layout is hidden and the list shows.
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void noDynamicsShowsTheEmptyState() {
        MyDynamicListActivity activity = open();
        StateLayout state = activity.findViewById(R.id.state_layout);
        TestApp.waitFor(() -> state.getVisibility() == View.VISIBLE && state.getStateView() != null);
        // With no dynamics on the server the state layout shows the empty-state text instead of an
        // error.
        assertEquals("还没有发布动态", text(state.getStateView(), R.id.tv_state));
    }
}
