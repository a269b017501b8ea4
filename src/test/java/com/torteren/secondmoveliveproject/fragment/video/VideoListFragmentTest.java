/*
 * Opens MainActivity as a signed-in user, switches to the discover tab and its second pager page,
 * and finds the VideoListFragment among that tab's child fragments. The fragment shows the
 * server's videos in a vertical ViewPager2 whose pages are tagged with their position. One shared
 * VideoView moves into the current page's fl_video container, and the helpers read that container
 * to see where the player is and whether it plays. setUp clears the server's videos and resets the
 * static UserStatusChecker times and the TUICallKit record, because those statics outlive a single
 * test.
 */
package com.torteren.secondmoveliveproject.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.qcloud.tuikit.tuicallkit.TUICallKit;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.UserStatusChecker;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.TestApp;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The discover tab's video page: the server's videos in a pager sharing one player.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    private AppServer server;
    private AppServer.User user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        server.videos.clear();
        user = user(1, "阿伟");
        TestApp.signIn(user);
        resetThrottles();
        // lastUserId holds the last user a call was placed to, so null means no call has been
        // placed.
        TUICallKit.lastUserId = null;

        // Every video URL plays as a ten-second clip, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /**
     * Zeroes the static times UserStatusChecker keeps between calls, so a check made earlier does
     * not carry over into the next tap or test.
     */
    private static void resetThrottles() {
        UserStatusChecker.lastActionTime = 0;
        UserStatusChecker.lastCheckTime = 0;
        UserStatusChecker.lastDialogTime = 0;
    }

    private AppServer.User user(int sex, String nick) {
        AppServer.User u = server.register("139" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        u.sex = sex;
        // Appending the id keeps nicks unique across users made in one test.
        u.nick = nick + u.id;
        u.birthday = "1995-05-05";
        return u;
    }

    /** The video page, from the discover tab. */
    private VideoListFragment openVideoPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_discover));
        // Tab 1 is discover, and page 1 of its ViewPager holds the video list.
        Fragment discover = main.getTab(1);
        ((ViewPager) discover.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        TestApp.settle();
        for (Fragment f : discover.getChildFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                return (VideoListFragment) f;
            }
        }
        // Fails the test if the discover tab has no video page among its child fragments.
        throw new AssertionError("no video page");
    }

    /** A finger's drag up to the next page. */
    private static void swipeUp(VideoListFragment f) {
        ViewPager2 pager = f.binding.viewPager;
        pager.beginFakeDrag();
        // Dragging 60% of the height, past halfway, makes the pager settle on the next page rather
        // than snap back.
        pager.fakeDragBy(-pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        TestApp.settle();
    }

    /** Load more as the user's pull does, once the last load is answered and at rest. */
    private static void loadMore(VideoListFragment f) {
        TestApp.awaitRest(f.binding.refreshLayout);
        // Triggers load-more directly, the same path a pull takes, with no delay.
        f.binding.refreshLayout.autoLoadMore(0, 1, 1, false);
    }

    private static View page(VideoListFragment f, int position) {
        // Pages are tagged with their adapter position, so this finds only pages that are
        // currently bound.
        return f.binding.viewPager.findViewWithTag(position);
    }

    /** The shared player when it is in the page's container. */
    private static VideoView player(VideoListFragment f, int position) {
        View page = page(f, position);
        FrameLayout box = page == null ? null : page.findViewById(R.id.fl_video);
        // Returns null when the page is not bound, its container is empty, or the container holds
        // something other than the player.
        return box != null && box.getChildCount() > 0 && box.getChildAt(0) instanceof VideoView ? (VideoView) box.getChildAt(0) : null;
    }

    private static boolean playing(VideoListFragment f, int position) {
        VideoView p = player(f, position);
        return p != null && p.getCurrentPlayState() == BaseVideoView.STATE_PLAYING;
    }

    @Test
    public void theSelectedVideoPlaysAndHidingTheTabPausesIt() {
        AppServer.User her = user(2, "小美");
        server.addVideo(her, server.url() + "uploads/a.mp4");
        server.addVideo(her, server.url() + "uploads/b.mp4");
        VideoListFragment f = openVideoPage();
        TestApp.waitFor(() -> playing(f, 0));
        // The newest video comes first: b was added last, so it is at index 0.
        assertEquals(server.url() + "uploads/b.mp4", f.getVideos().get(0).video);

        TestApp.click(main.findViewById(R.id.tab_home));
        // Leaving the discover tab pauses the shared player.
        assertEquals(BaseVideoView.STATE_PAUSED, player(f, 0).getCurrentPlayState());
        TestApp.click(main.findViewById(R.id.tab_discover));
        TestApp.waitFor(() -> playing(f, 0));

        swipeUp(f);
        TestApp.waitFor(() -> playing(f, 1));
        // After the swipe, the player has moved out of page 0 into page 1.
        assertNull(player(f, 0));

        VideoView player = player(f, 1);
        f.getParentFragmentManager().beginTransaction().remove(f).commitNow();
        // Removing the fragment returns the player to idle.
        assertEquals(BaseVideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void chatOpensTheChatAndCallPassesTheChecks() {
        AppServer.User him = user(1, "阿强");
        AppServer.User her = user(2, "小美");
        server.addVideo(him, server.url() + "uploads/m.mp4");
        server.addVideo(her, server.url() + "uploads/f.mp4");
        VideoListFragment f = openVideoPage();
        TestApp.waitFor(() -> page(f, 0) != null);

        // Page 0 is her video, the newest, so chat opens with her tengxuncode.
        page(f, 0).findViewById(R.id.btn_video_chat).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(her.tengxuncode, chat.getStringExtra("chatId"));

        page(f, 0).findViewById(R.id.btn_video_call).performClick();
        // With no balance, the call tap shows a dialog and places no call.
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(TUICallKit.lastUserId);
        // A balance of one video price and reset throttles let the second tap call her.
        user.yue = AppServer.VIDEO_PRICE;
        resetThrottles();
        page(f, 0).findViewById(R.id.btn_video_call).performClick();
        TestApp.waitFor(() -> her.tengxuncode.equals(TUICallKit.lastUserId));

        swipeUp(f);
        TestApp.waitFor(() -> page(f, 1) != null);
        TestApp.click(page(f, 1).findViewById(R.id.btn_video_call));
        // Page 1 is his video; he and the signed-in user are both sex 1, so the call is refused
        // with a same-sex toast.
        assertEquals("同性之间,禁止交流", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWomanWithAnIncompleteProfileIsSentToTheChecker() {
        // Signing in again makes the client see the user as a woman; her call tap goes to
        // MyAuthenticationActivity and no call is placed.
        user.sex = 2;
        TestApp.signIn(user);
        server.addVideo(user(1, "阿强"), server.url() + "uploads/m.mp4");
        VideoListFragment f = openVideoPage();
        TestApp.waitFor(() -> page(f, 0) != null);
        page(f, 0).findViewById(R.id.btn_video_call).performClick();
        assertEquals(MyAuthenticationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(TUICallKit.lastUserId);
    }

    @Test
    public void loadMorePagesThroughTheListUntilAnEmptyPage() {
        AppServer.User her = user(2, "小美");
        // Twelve videos across pages of ten: the first load gives 10, page 2 adds 2, and page 3
        // comes back empty.
        for (int i = 1; i <= 12; i++) {
            server.addVideo(her, server.url() + "uploads/" + i + ".mp4");
        }
        VideoListFragment f = openVideoPage();
        // The first page holds ten videos.
        TestApp.waitFor(() -> f.getVideos().size() == 10);
        loadMore(f);
        TestApp.waitFor(() -> f.getVideos().size() == 12 && f.binding.viewPager.getAdapter().getItemCount() == 12);
        TestApp.settle();
        loadMore(f);
        // The empty third page still advances the page counter to 3 but adds no items.
        TestApp.waitFor(() -> f.getPage() == 3);
        TestApp.awaitRest(f.binding.refreshLayout);
        assertEquals(12, f.binding.viewPager.getAdapter().getItemCount());
        // After an empty page, a further load-more leaves the page at 3.
        loadMore(f);
        TestApp.settle();
        assertEquals(3, f.getPage());

        server.addVideo(her, server.url() + "uploads/new.mp4");
        TestApp.awaitRest(f.binding.refreshLayout);
        // Refresh resets to page 1 and reloads ten videos with the new one first.
        f.binding.refreshLayout.autoRefresh(0, 1, 1, false);
        TestApp.waitFor(() -> f.getPage() == 1 && f.getVideos().size() == 10 && f.getVideos().get(0).video.endsWith("new.mp4"));
        TestApp.settle();
        loadMore(f);
        // Loading page 2 after the refresh brings the total to 13 (ten plus three).
        TestApp.waitFor(() -> f.getVideos().size() == 13);
    }
}
