/*
 * Drives the greeting group-set screen end to end against an in-process AppServer. setUp registers
 * a user with one text greeting and one image greeting, signs in, and opens the groups list. It
 * clicks that list's action and builds the set screen from the intent the list started. Tests move
 * through the steps with tv_next, tv_skip and tv_prev, and wait on server round trips with
 * TestApp.waitFor and settle. They then read the greetings stored in the user's first group on the
 * server, expected in step order with text before image. The user has no voice greeting, so the
 * voice step shows its empty layout and has to be skipped.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.TestApp;

/**
 * The group set, opened from the groups list: three steps (text, voice, image), a step needs a
 * choice unless skipped, finishing saves the chosen greetings as a group on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHiGroupSetActivityTest {

    private AppServer server;
    private AppServer.User user;
    private AppServer.Greeting text;
    private AppServer.Greeting image;
    private ActivityController<OneKeyHiGroupSetActivity> controller;
    private OneKeyHiGroupSetActivity set;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        // The phone number ends in the low eight digits of nanoTime, so each run registers a new
        // account; for example, nanoTime 123456789012 gives 56789012 and the number 13956789012.
        user = server.register("139" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        text = server.addGreeting(user, 1, "你好呀");
        image = server.addGreeting(user, 3, "uploads/hi.png");
        TestApp.signIn(user);
        OneKeyHiGroupActivity groups = Robolectric.buildActivity(OneKeyHiGroupActivity.class).setup().get();
        TestApp.click(groups.findViewById(R.id.tv_action));
        // Building from the intent the list really started means the set screen gets whatever that
        // list puts in it, as it would in use.
        controller = Robolectric.buildActivity(OneKeyHiGroupSetActivity.class, shadowOf(groups).getNextStartedActivity()).setup();
        set = controller.get();
    }

    /** The step's list once the server's greetings are in it. */
    private RecyclerView list(int id) {
        RecyclerView list = set.findViewById(id);
        // Rows exist only after the server's greetings load, and getChildAt on an empty list
        // returns null, so this waits for a non-zero count before settling layout.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        TestApp.settle();
        return list;
    }

    /** From the text step with a text chosen: skips the empty voice step, picks the image and saves; the group's greetings. */
    private java.util.List<AppServer.Greeting> saveWithTheImage() {
        TestApp.click(set.findViewById(R.id.tv_next));
        // The user has no voice greetings, so the empty layout appears; waiting for it makes sure
        // the voice step has loaded before skip is pressed.
        TestApp.waitFor(() -> set.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        TestApp.click(set.findViewById(R.id.tv_skip));
        TestApp.click(list(R.id.rv_image).getChildAt(0).findViewById(R.id.iv_check));
        TestApp.click(set.findViewById(R.id.tv_next));
        // The screen finishing means the save request has come back, so the server's group can
        // only be read after this point.
        TestApp.waitFor(() -> set.isFinishing());
        return server.greetingGroups(user).get(0).greetings;
    }

    @Test
    public void theChosenTextAndImageAreSavedAsAGroup() {
        TestApp.click(set.findViewById(R.id.tv_next));
        // Next with nothing chosen is refused with a toast and the step does not change.
        assertEquals("请选择内容", ShadowToast.getTextOfLatestToast());
        TestApp.click(list(R.id.rv_text).getChildAt(0).findViewById(R.id.iv_check));
        assertEquals(java.util.List.of(text, image), saveWithTheImage());
    }

    @Test
    public void aStepsAnswerStaysInItsOwnList() {
        TestApp.click(list(R.id.rv_text).getChildAt(0).findViewById(R.id.iv_check));
        TestApp.click(set.findViewById(R.id.tv_next));
        TestApp.click(set.findViewById(R.id.tv_prev));
        // Going back reloads the text list over HTTP; waiting until OkHttp has no running calls
        // lets that reload land before the rows are counted.
        TestApp.waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestApp.settle();
        // One row, not two, shows the reload replaced the list instead of appending to it, and the
        // voice step's empty layout does not leak onto the text step.
        assertEquals(1, ((RecyclerView) set.findViewById(R.id.rv_text)).getAdapter().getItemCount());
        assertEquals(View.GONE, set.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void theChoiceFollowsItsGreetingWhenTheListIsReloaded() {
        AppServer.Greeting other = server.addGreeting(user, 1, "在吗");
        // Pausing and resuming makes the screen fetch its lists again, which brings in the second
        // text greeting.
        controller.pause().resume();
        TestApp.waitFor(() -> ((RecyclerView) set.findViewById(R.id.rv_text)).getAdapter().getItemCount() == 2);
        // The chosen row is the second one, so the choice is on other and not on text.
        TestApp.click(list(R.id.rv_text).getChildAt(1).findViewById(R.id.iv_check));
        // After text is deleted on the server and the list reloads, other moves to the first row;
        // the save must still hold other, which shows the choice is tied to the greeting and not
        // to its row position.
        server.greetings(user).remove(text);
        controller.pause().resume();
        TestApp.waitFor(() -> ((RecyclerView) set.findViewById(R.id.rv_text)).getAdapter().getItemCount() == 1);
        assertEquals(java.util.List.of(other, image), saveWithTheImage());
    }

    @Test
    public void skippingEveryStepSavesNothing() {
        // Waits for the text list to load so the skip acts on a step that is ready.
        list(R.id.rv_text);
        TestApp.click(set.findViewById(R.id.tv_skip));
        TestApp.waitFor(() -> set.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        TestApp.click(set.findViewById(R.id.tv_skip));
        list(R.id.rv_image);
        TestApp.click(set.findViewById(R.id.tv_skip));
        // With nothing chosen in any step, the last skip shows a toast and keeps the screen open,
        // and no group reaches the server.
        assertEquals("请选择搭讪组合", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertTrue(server.greetingGroups(user).isEmpty());
    }
}
