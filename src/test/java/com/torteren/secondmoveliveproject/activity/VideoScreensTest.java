/*
 * Checks three video surfaces against the test server: a user's video wall reached from their
 * page, the single video card embedded in a plain activity with its short-video list, and the
 * full-screen player. Each test starts from cleared server videos, a signed-in male user and a
 * female owner of the videos, and a reset player manager. The checks follow playback through
 * activity and fragment lifecycle calls: play when shown and resumed, pause on pause or hide,
 * release or go idle on destroy.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.torteren.secondmoveliveproject.fragment.video.VideoFragment;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.VideoPlayerManager;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.android.controller.ActivityController;

import server.AppServer;
import server.TestApp;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A user's video wall from their page, the single video card with its short-video list, and the
 * player screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private AppServer server;
    private AppServer.User her;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // Videos from earlier tests on the shared server would otherwise change which URL plays
        // first.
        server.videos.clear();
        AppServer.User user = server.register("133" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        TestApp.signIn(user);
        her = server.register("134" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        her.sex = 2;
        her.nick = "小美" + her.id;
        // The manager is a static singleton; clearing it makes each test build its own player
        // instead of reusing one released by an earlier test.
        VideoPlayerManager.instance = null;

        // Every video URL plays as a ten-second clip, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    @Test
    public void theFloatingVideoOfAUsersPageOpensTheirWallWhichPlaysAndReleases() {
        // Two videos are added so the test can see which of them the wall plays first.
        server.addVideo(her, server.url() + "uploads/1.mp4");
        server.addVideo(her, server.url() + "uploads/2.mp4");
        PersonalDetailsActivity page = Robolectric.buildActivity(PersonalDetailsActivity.class,
                new Intent().putExtra("userid", her.id).putExtra("isSelfOrOther", "other")).setup().get();
        // The floating video view appears only after the page's data loads, so the click waits for
        // it.
        TestApp.waitFor(() -> page.floatView != null);
        page.floatView.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(her.id, intent.getStringExtra("user_id"));

        ActivityController<VideoListActivity> wall = Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        VideoPlayerManager manager = VideoPlayerManager.getInstance(wall.get());
        TestApp.waitFor(() -> manager.player != null && manager.player.getPlayWhenReady());
        // Of the two added videos, the later one, 2.mp4, is the one playing on the wall's first
        // page.
        assertEquals(server.url() + "uploads/2.mp4", manager.url);
        View first = wall.get().binding.viewPager.findViewWithTag(0);
        // The first page's view must hold the manager's shared player, not a player of its own.
        assertSame(manager.player, ((SimpleExoPlayerView) first.findViewById(R.id.video_view)).getPlayer());

        wall.pause();
        assertFalse(manager.player.getPlayWhenReady());
        wall.resume();
        assertTrue(manager.player.getPlayWhenReady());
        wall.pause().stop().destroy();
        // Destroying the wall has to release the shared player and clear the manager's reference
        // to it.
        assertNull(manager.player);
    }

    /** The card in a plain activity; its call button's endless pulse is stopped (it would keep the looper busy). */
    private static VideoFragment openCard(FragmentActivity host) {
        VideoFragment card = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();
        card.binding.callButton.clearAnimation();
        TestApp.waitFor(() -> cardPlayer(card) != null);
        TestApp.settle();
        return card;
    }

    private static VideoView cardPlayer(VideoFragment card) {
        // Returns the container's first child as the player, or null while the card has not
        // inserted one yet.
        FrameLayout box = card.binding.videoContainer;
        return box.getChildCount() > 0 ? (VideoView) box.getChildAt(0) : null;
    }

    @Test
    public void theCardPlaysOnlyWhenResumedVisibleAndItsParentResumed() {
        server.addVideo(her, server.url() + "uploads/card.mp4");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        VideoFragment card = openCard(host.get());
        VideoView player = cardPlayer(card);
        // The card has not been marked visible yet, so its player is present but must not play.
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, card.binding.onlineIndicator.getVisibility());

        // Playback needs all three conditions: visible hint, parent resumed and host activity
        // resumed; each step below turns one of them off and back on.
        card.setUserVisibleHint(true);
        TestApp.settle();
        assertEquals(BaseVideoView.STATE_PLAYING, player.getCurrentPlayState());
        card.setParentResumed(false);
        assertEquals(BaseVideoView.STATE_PAUSED, player.getCurrentPlayState());
        card.setParentResumed(true);
        assertEquals(BaseVideoView.STATE_PLAYING, player.getCurrentPlayState());
        host.pause();
        assertEquals(BaseVideoView.STATE_PAUSED, player.getCurrentPlayState());
        host.resume();
        assertEquals(BaseVideoView.STATE_PLAYING, player.getCurrentPlayState());
        card.setUserVisibleHint(false);
        assertEquals(BaseVideoView.STATE_PAUSED, player.getCurrentPlayState());
        host.pause().stop().destroy();
        // Destroying the host takes the card's player back to idle, not just paused.
        assertEquals(BaseVideoView.STATE_IDLE, player.getCurrentPlayState());
    }

    @Test
    public void theCardOpensTheShortListWhoseVideoPlaysFullScreen() {
        server.addVideo(her, server.url() + "uploads/short.mp4");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment card = openCard(host);
        // Clicking the video area leaves the card for the short-video list of the video's owner.
        card.binding.videoContainer.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoListShortActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(her.id, intent.getStringExtra("user_id"));

        VideoListShortActivity list = Robolectric.buildActivity(VideoListShortActivity.class, intent).setup().get();
        // One added video is expected to give the list two child rows; the second row is the one
        // clicked, and its start intent must carry that video's URL.
        TestApp.waitFor(() -> list.rows.getChildCount() == 2);
        list.rows.getChildAt(1).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(server.url() + "uploads/short.mp4", play.getStringExtra("video_url"));

        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, play).setup();
        VideoView video = screen.get().findViewById(R.id.video_view);
        TestApp.settle();
        assertEquals(BaseVideoView.STATE_PLAYING, video.getCurrentPlayState());
        // The back button finishes the player screen; playback pauses only once the lifecycle
        // reaches pause and stop, and goes idle on destroy.
        screen.get().findViewById(R.id.back_button).performClick();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop();
        assertEquals(BaseVideoView.STATE_PAUSED, video.getCurrentPlayState());
        screen.destroy();
        assertEquals(BaseVideoView.STATE_IDLE, video.getCurrentPlayState());
    }
}
