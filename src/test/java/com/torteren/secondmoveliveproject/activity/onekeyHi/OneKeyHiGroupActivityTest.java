/*
 * Robolectric tests of the greeting groups list, against the in-process server. setUp stores two
 * groups, each holding one greeting, and resets static state in OneKeyHiGroup and
 * UserStatusChecker that would carry over between tests. openGroups signs in and goes home, opens
 * the nearby entry, the menu button's dialog and its group button, then builds the groups screen
 * once both groups are shown. One test picks a group and checks that the dialog keeps it; the
 * other deletes a group in selection mode and checks the server.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.torteren.secondmoveliveproject.utils.UserStatusChecker;
import com.zvdglks.ljwfg.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ui.helper.OneKeyHiGroup;
import server.AppServer;
import server.TestApp;

/**
 * The groups list, opened from the one-key hi dialog's group button: picking a group hands it to
 * the dialog, which keeps it; delete in selection mode removes one on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHiGroupActivityTest {

    private AppServer server;
    private AppServer.User user;
    private AppServer.GreetingGroup first;
    private AppServer.GreetingGroup second;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = server.register("138" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        user.nick = "阿强" + user.id;
        user.birthday = "1993-02-02";
        // Each group is built from the id of a fresh greeting, passed as a string.
        first = server.addGreetingGroup(user, String.valueOf(server.addGreeting(user, 1, "你好").id));
        second = server.addGreetingGroup(user, String.valueOf(server.addGreeting(user, 1, "在吗").id));
        // The chosen group is static, so it is cleared before each test.
        OneKeyHiGroup.setGroup(null);
        // Both timestamps are static and reset to zero so earlier tests' values don't carry over.
        UserStatusChecker.lastActionTime = 0;
        UserStatusChecker.lastCheckTime = 0;
    }

    /** The groups list as the dialog's group button opens it, with the server's groups shown. */
    private OneKeyHiGroupActivity openGroups() {
        TestApp.signIn(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getTab(0).getView();
        TestApp.click(home.findViewById(R.id.rl_locdataing));
        TestApp.click(home.findViewById(R.id.menu_button));
        // The group button sits in the dialog that the menu button opened, the latest dialog
        // shown.
        TestApp.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_group));
        Intent intent = shadowOf(main).getNextStartedActivity();
        OneKeyHiGroupActivity groups = Robolectric.buildActivity(OneKeyHiGroupActivity.class, intent).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        // Two items means both groups from setup have loaded.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        TestApp.settle();
        return groups;
    }

    @Test
    public void aPickedGroupIsKeptAndShownByTheDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        OneKeyHiGroupActivity groups = openGroups();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        // Tapping row 1 picks the second group: the screen finishes and stores it in
        // OneKeyHiGroup.
        TestApp.click(list.getChildAt(1));
        assertTrue(groups.isFinishing());
        assertEquals(second.id, OneKeyHiGroup.getGroup().id);
        RecyclerView shown = ShadowDialog.getLatestDialog().findViewById(R.id.rv_group);
        // The dialog, still the latest one, now lists the one picked group.
        assertEquals(1, shown.getAdapter().getItemCount());
    }

    @Test
    public void deleteInSelectionModeRemovesTheGroup() {
        OneKeyHiGroupActivity groups = openGroups();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        View action = groups.findViewById(R.id.tv_action);
        TestApp.click(groups.findViewById(R.id.tv_edit));
        // In selection mode the delete action stays disabled until a row is selected.
        assertFalse(action.isEnabled());
        TestApp.click(list.getChildAt(0));
        assertTrue(action.isEnabled());
        TestApp.click(action);
        // Deleting row 0 removes the first group, both from the list and on the server, leaving
        // the second.
        TestApp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server.greetingGroups(user).size());
        assertEquals(second, server.greetingGroups(user).get(0));
    }
}
