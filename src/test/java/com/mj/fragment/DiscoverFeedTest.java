/*
 * Exercises the discover tab's hot feed fragment inside MainActivity against the local test
 * server. The server's dynamics are cleared before each test, so only posts made by that test
 * appear. Each test signs in a fresh user and opens the tab. It then polls with waitFor until
 * network results reach the fragment's fields (pageData, dynamicList, pageNo) before asserting on
 * views. Failures are produced by pointing EasyHttp's base URL at a closed port and restoring it
 * afterwards. The fragment's static lastClickTime is shared across fragments and tests, so the
 * tests reset it before most requests they drive.
 */
package com.mj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleJoinActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReleaseDynamicNewActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.StateLayout;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import server.TestApp;

/**
 * The discover tab's feed against the server's dynamics.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFeedTest {

    private AppServer server;
    private AppServer.User user;
    private MainActivity main;

    /**
     * Profile fields are set on the server-side user before signIn. lastClickTime is static, so it
     * is zeroed here, which stops a timestamp from an earlier test from affecting this one.
     */
    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        server.dynamics().clear();
        user = server.register("136" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 2;
        user.nick = "小芳" + user.id;
        user.birthday = "1996-03-03";
        TestApp.signIn(user);
        MJHotDynamicNewFragment.lastClickTime = 0;
    }

    /**
     * Clicks the discover tab and settles, then takes the first child fragment of tab 1; the cast
     * fails if that tab hosts another fragment first.
     */
    private MJHotDynamicNewFragment openFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_discover));
        TestApp.settle();
        return (MJHotDynamicNewFragment) main.getTab(1).getChildFragmentManager().getFragments().get(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyServerShowsTheEmptyState() {
        MJHotDynamicNewFragment feed = openFeed();
        // pageData becoming non-null marks that the first response has been handled, even though
        // it holds no posts.
        TestApp.waitFor(() -> feed.pageData != null);
        StateLayout state = feed.getView().findViewById(R.id.state_layout);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals("还没有动态", text(state.getStateView(), R.id.tv_state));
    }

    @Test
    public void aFailedLoadIsRetriedFromTheErrorView() {
        MJHotDynamicNewFragment feed = openFeed();
        TestApp.waitFor(() -> feed.pageData != null);
        StateLayout state = feed.getView().findViewById(R.id.state_layout);
        String base = EasyHttp.getBaseUrl();
        EasyHttp.setBaseUrl("http://127.0.0.1:1/"); // no server there
        MJHotDynamicNewFragment.lastClickTime = 0;
        // This reload hits the unreachable URL. The base URL is restored only after the error text
        // shows, and the click on the state view then retries against the real server, which now
        // has one post.
        feed.setUserVisibleHint(true);
        TestApp.waitFor(() -> text(state.getStateView(), R.id.tv_state).equals("加载失败，点击重试"));
        EasyHttp.setBaseUrl(base);
        server.publish(user, "新的一条", "");
        MJHotDynamicNewFragment.lastClickTime = 0;
        TestApp.click(state.getStateView());
        TestApp.waitFor(() -> feed.dynamicList.size() == 1);
        assertEquals(View.GONE, state.getVisibility());
    }

    @Test
    public void feedListsNewestFirstAndALikeToggles() {
        // Two posts by another user, the older one tied to a circle; newest-first order puts the
        // second publish in row 0 and the circle post in row 1.
        AppServer.User poster = server.register("135" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        poster.nick = "发布者";
        String circle = server.addCircle("读书会");
        server.publish(poster, "旧的一条", circle);
        AppServer.Dynamic newest = server.publish(poster, "新的一条", "");
        MJHotDynamicNewFragment feed = openFeed();
        RecyclerView list = feed.getView().findViewById(R.id.recy_hotView);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestApp.settle();
        View first = list.getChildAt(0);
        assertEquals("新的一条", text(first, R.id.tv_content));
        assertEquals("旧的一条", text(list.getChildAt(1), R.id.tv_content));

        // Each like click must change both the server's count and the row's counter; settle runs
        // before reading isSelected so the rebound row is the one checked.
        first.findViewById(R.id.iv_like).performClick();
        TestApp.waitFor(() -> newest.likeCount() == 1 && text(list.getChildAt(0), R.id.tv_like_num).equals("1"));
        TestApp.settle();
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_like).isSelected());
        list.getChildAt(0).findViewById(R.id.iv_like).performClick();
        TestApp.waitFor(() -> newest.likeCount() == 0 && text(list.getChildAt(0), R.id.tv_like_num).equals("0"));
        TestApp.settle();
        assertFalse(list.getChildAt(0).findViewById(R.id.iv_like).isSelected());

        // The avatar opens the poster's profile with their id, and the circle tag on row 1 opens
        // the join screen while the user is not a member.
        list.getChildAt(0).findViewById(R.id.iv_avatar).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(poster.id, profile.getStringExtra("userid"));
        list.getChildAt(1).findViewById(R.id.tv_circle).performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleJoinActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(circle, join.getStringExtra("circle_id"));
        feed.getView().findViewById(R.id.iv_release).performClick();
        assertEquals(ReleaseDynamicNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After the user joins, a manual reload must report isJoin 2 on the circle post, and the
        // same tag then opens the circle detail instead.
        server.joinCircle(circle, user);
        MJHotDynamicNewFragment.lastClickTime = 0;
        feed.requestDynamicList();
        TestApp.waitFor(() -> feed.pageData.get(1).isJoin == 2);
        TestApp.settle();
        list.getChildAt(1).findViewById(R.id.tv_circle).performClick();
        assertEquals(CircleDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondPageLoadsOnlyAfterAFullFirstPage() {
        // Twelve posts: the first page holds 10, newest first, and one load-more adds the
        // remaining 2, leaving pageNo at 2.
        for (int i = 1; i <= 12; i++) {
            server.publish(user, "动态" + i, "");
        }
        MJHotDynamicNewFragment feed = openFeed();
        TestApp.waitFor(() -> feed.dynamicList.size() == 10);
        assertEquals("动态12", feed.dynamicList.get(0).getMessage());
        MJHotDynamicNewFragment.lastClickTime = 0;
        feed.mRefreshLayout.autoLoadMore(0, 1, 1, false);
        TestApp.waitFor(() -> feed.dynamicList.size() == 12);
        TestApp.settle();
        assertEquals(2, feed.pageNo);

        MJHotDynamicNewFragment.lastClickTime = 0;
        // Waits until the previous load has fully finished; because page 2 came back short, a
        // further load-more must leave pageNo at 2.
        TestApp.awaitRest(feed.mRefreshLayout);
        feed.mRefreshLayout.autoLoadMore(0, 1, 1, false);
        TestApp.settle();
        assertEquals(2, feed.pageNo);
    }

    @Test
    public void aLoadMoreJustAfterARequestOrAfterAFailedOneLoadsTheNextPage() {
        // Twenty-two posts give pages of 10, 10 and 2.
        for (int i = 1; i <= 22; i++) {
            server.publish(user, "动态" + i, "");
        }
        MJHotDynamicNewFragment feed = openFeed();
        TestApp.waitFor(() -> feed.dynamicList.size() == 10);
        MJHotDynamicNewFragment.lastClickTime = System.currentTimeMillis(); // a request accepted just now
        // Even with lastClickTime just set, this load-more must still fetch page 2.
        feed.mRefreshLayout.autoLoadMore(0, 1, 1, false);
        TestApp.waitFor(() -> feed.dynamicList.size() == 20);
        TestApp.awaitRest(feed.mRefreshLayout);

        String base = EasyHttp.getBaseUrl();
        EasyHttp.setBaseUrl("http://127.0.0.1:1/"); // no server there
        // This load fails. The next one, made after the URL is restored, must fetch page 3 without
        // skipping or repeating a page, so the oldest post ends up last at index 21.
        feed.mRefreshLayout.autoLoadMore(0, 1, 1, false);
        TestApp.awaitRest(feed.mRefreshLayout);
        EasyHttp.setBaseUrl(base);
        feed.mRefreshLayout.autoLoadMore(0, 1, 1, false);
        TestApp.waitFor(() -> feed.dynamicList.size() == 22);
        assertEquals("动态1", feed.dynamicList.get(21).getMessage());
    }
}
