/*
 * Tests publishing a dynamic from the discover feed's publish button against the test server: text
 * with photos, text with a video, and a recorded voice posted in a circle. Each test clears the
 * server's dynamics and prepares a male user living in 杭州; open signs in, goes through the main
 * screen to the publish screen and grants the media and audio permissions. Picked files are fed
 * back through a simulated activity result, and the published dynamic's message, media type, media
 * paths, city and circle are read back from the server.
 */
package com.torteren.secondmoveliveproject.activity.dongtai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.fragment.RecordDialogFragment;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.AppServer;
import server.TestApp;

/**
 * Publishing a dynamic from the discover feed: text with photos, a voice, a circle, the city.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicNewActivityTest {

    private AppServer server;
    private AppServer.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        server.dynamics().clear();
        user = server.register("139" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        // The address is what the location switch fills in as the city.
        user.address = "杭州";
    }

    /** Opened from the discover feed's publish button. */
    private ReleaseDynamicNewActivity open() {
        TestApp.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_discover));
        TestApp.settle();
        TestApp.click(main.findViewById(R.id.iv_release));
        ReleaseDynamicNewActivity activity = Robolectric.buildActivity(ReleaseDynamicNewActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Permissions are granted after setup, before any add or record button is clicked.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        TestApp.settle();
        return activity;
    }

    private static String toastAfterClick(Activity activity, int id) {
        // Resetting first makes the result the toast from this click alone, or null if the click
        // showed none.
        ShadowToast.reset();
        TestApp.click(activity.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    private static File file(String name) throws Exception {
        File file = File.createTempFile("pic_" + name, ".jpg");
        // Four bytes are written so the picked image is a non-empty file.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    @Test
    public void textAndTwoPhotosArePublished() throws Exception {
        ReleaseDynamicNewActivity activity = open();
        // Submitting with no text is refused first; with text but no photos it is refused with the
        // image prompt.
        assertEquals("请输入想发表的内容", toastAfterClick(activity, R.id.btn_submit));
        ((EditText) activity.findViewById(R.id.et_content)).setText("周末去爬山");
        assertEquals("请选择图片", toastAfterClick(activity, R.id.btn_submit));

        RecyclerView grid = activity.findViewById(R.id.rv_media);
        // The grid starts with only its add cell at position 0, which opens the system content
        // picker.
        TestApp.click(grid.getChildAt(0).findViewById(R.id.tv_add));
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Two files go back in one ClipData, as a multi-select picker would return them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(file("a")));
        clip.addItem(new ClipData.Item(Uri.fromFile(file("b"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        TestApp.settle();
        // Two picked photos give three grid items.
        assertEquals(3, grid.getAdapter().getItemCount());

        TestApp.click(activity.findViewById(R.id.iv_location_switch));
        assertEquals("杭州", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        TestApp.click(activity.findViewById(R.id.btn_submit));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // Submitting first shows a confirmation dialog; nothing reaches the server until its
        // confirm button is clicked.
        assertTrue(server.dynamics().isEmpty());
        TestApp.click(tip.findViewById(R.id.btn_confirm));
        assertFalse(tip.isShowing());
        TestApp.waitFor(activity::isFinishing);
        AppServer.Dynamic dynamic = server.dynamics().get(0);
        assertEquals("周末去爬山", dynamic.message);
        Map<String, String> media = server.media(dynamic);
        // Photos are published with media type 1, both paths joined by commas, and the city from
        // the location switch.
        assertEquals("1", media.get("imageType"));
        assertEquals(2, media.get("image").split(",").length);
        assertEquals("杭州", media.get("city"));
    }

    @Test
    public void oneOfSeveralPickedVideosIsShownAndPublished() throws Exception {
        ReleaseDynamicNewActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_content)).setText("海边");
        // Switching to video mode changes what the add cell picks and how the dynamic is
        // published.
        TestApp.click(activity.findViewById(R.id.layout_video_mode));
        RecyclerView grid = activity.findViewById(R.id.rv_media);
        TestApp.click(grid.getChildAt(0).findViewById(R.id.tv_add));
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        File first = File.createTempFile("clip_a", ".mp4");
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(first));
        clip.addItem(new ClipData.Item(Uri.fromFile(File.createTempFile("clip_b", ".mp4"))));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        TestApp.settle();
        // Two videos are picked but only one grid item shows.
        assertEquals(1, grid.getAdapter().getItemCount());

        TestApp.click(activity.findViewById(R.id.btn_submit));
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        TestApp.waitFor(activity::isFinishing);
        Map<String, String> media = server.media(server.dynamics().get(0));
        assertEquals("2", media.get("imageType"));
        // The published media, type 2, ends with the first picked file's name, so the first of
        // several videos is the one kept.
        assertTrue(media.get("image").endsWith(first.getName()));
    }

    @Test
    public void aRecordedVoiceIsUploadedAndPublishedInACircle() throws Exception {
        String circle = server.addCircle("读书会");
        server.joinCircle(circle, user);
        // An empty address makes the location switch fail with a toast instead of filling the
        // city.
        user.sex = 2;
        user.address = "";
        ReleaseDynamicNewActivity activity = open();
        assertEquals("获取城市信息失败", toastAfterClick(activity, R.id.iv_location_switch));
        // The circle entry appears only after the user's circles load, so the click waits for it.
        TestApp.waitFor(() -> activity.findViewById(R.id.layout_circle).isShown());
        TestApp.click(activity.findViewById(R.id.layout_circle));
        TestApp.settle();
        // The circle chooser's list is found inside the dialog's window, and its first row is the
        // only joined circle.
        dialogList().getChildAt(0).performClick();
        assertEquals("#读书会", ((TextView) activity.findViewById(R.id.tv_circle_name)).getText().toString());

        TestApp.click(activity.findViewById(R.id.layout_voice_mode));
        TestApp.click(activity.findViewById(R.id.btn_record_audio));
        RecordDialogFragment recorder = (RecordDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(RecordDialogFragment.class.getSimpleName());
        TestApp.click(recorder.getView().findViewById(R.id.tv_record));
        // Bytes are written to the recorder's output file between start and stop so the upload has
        // a non-empty file.
        Files.write(recorder.getOutputFile().toPath(), new byte[]{9, 9, 9});
        // Three seconds of looper time pass between the two clicks, which the screen shows as a 3s
        // duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.click(recorder.getView().findViewById(R.id.tv_record));
        assertEquals("3s", ((TextView) activity.findViewById(R.id.tv_audio_duration)).getText().toString());
        // The recorded path gets a 3000 ms media info so the shadow player can prepare and play
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.getOutputFile().getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Each play click creates a new player; after the second click the first has reached END
        // and only the second is playing.
        TestApp.click(activity.findViewById(R.id.iv_play_audio));
        TestApp.click(activity.findViewById(R.id.iv_play_audio));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertTrue(players.get(1).isPlaying());

        ((EditText) activity.findViewById(R.id.et_content)).setText("听我唱首歌");
        // Unlike the photo and video tests, this submit runs without clicking a confirmation, and
        // the activity still finishes.
        TestApp.click(activity.findViewById(R.id.btn_submit));
        TestApp.waitFor(activity::isFinishing);
        AppServer.Dynamic dynamic = server.dynamics().get(0);
        assertEquals(circle, dynamic.circleId);
        // A voice is published with media type 3, and its path starts with the server's URL,
        // showing the file was uploaded first.
        assertEquals("3", server.media(dynamic).get("imageType"));
        assertTrue(server.media(dynamic).get("image").startsWith(server.url()));
    }

    private static RecyclerView dialogList() {
        // Searches from the latest dialog's decor view, since the list is not reachable through a
        // known id here.
        android.view.View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return find(root);
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null when the tree has
     * none.
     */
    private static RecyclerView find(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
