package com.torteren.secondmoveliveproject.activity.onekeyHi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    private OneKeyHiGroupSetActivity set;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = server.register("139" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        text = server.addGreeting(user, 1, "你好呀");
        image = server.addGreeting(user, 3, "uploads/hi.png");
        TestApp.signIn(user);
        OneKeyHiGroupActivity groups = Robolectric.buildActivity(OneKeyHiGroupActivity.class).setup().get();
        TestApp.click(groups.findViewById(R.id.tv_action));
        set = Robolectric.buildActivity(OneKeyHiGroupSetActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
    }

    /** The step's list once the server's greetings are in it. */
    private RecyclerView list(int id) {
        RecyclerView list = set.findViewById(id);
        TestApp.waitFor(() -> list.getAdapter().getItemCount() > 0);
        TestApp.settle();
        return list;
    }

    @Test
    public void theChosenTextAndImageAreSavedAsAGroup() {
        TestApp.click(set.findViewById(R.id.tv_next));
        assertEquals("请选择内容", ShadowToast.getTextOfLatestToast());
        TestApp.click(list(R.id.rv_text).getChildAt(0).findViewById(R.id.iv_check));
        TestApp.click(set.findViewById(R.id.tv_next));
        TestApp.waitFor(() -> set.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        TestApp.click(set.findViewById(R.id.tv_skip));
        TestApp.click(list(R.id.rv_image).getChildAt(0).findViewById(R.id.iv_check));
        TestApp.click(set.findViewById(R.id.tv_next));
        TestApp.waitFor(() -> set.isFinishing());
        AppServer.GreetingGroup group = server.greetingGroups(user).get(0);
        assertEquals(java.util.List.of(text, image), group.greetings);
    }

    @Test
    public void skippingEveryStepSavesNothing() {
        list(R.id.rv_text);
        TestApp.click(set.findViewById(R.id.tv_skip));
        TestApp.waitFor(() -> set.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        TestApp.click(set.findViewById(R.id.tv_skip));
        list(R.id.rv_image);
        TestApp.click(set.findViewById(R.id.tv_skip));
        assertEquals("请选择搭讪组合", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        assertTrue(server.greetingGroups(user).isEmpty());
    }
}
