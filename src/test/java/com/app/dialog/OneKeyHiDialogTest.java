/*
 * Opens the one-key hi dialog the way a user would: sign in, start MainActivity, tap the nearby
 * entry and then the menu button on the home tab, and take the newest dialog. Each test first
 * registers a user on the AppServer with a phone number built from System.nanoTime, and clears the
 * chosen group and UserStatusChecker's times. The tests check three cases. Sending posts the saved
 * group to other users but not to the sender. A woman with a video wall still reaches the dialog.
 * With no group, a toast is shown and nothing is sent.
 */
package com.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.ui.helper.OneKeyHiGroup;
import server.AppServer;
import server.TestApp;

/**
 * The one-key hi dialog from the nearby list's menu button: the users to greet, the saved
 * groups, sending.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHiDialogTest {

    private AppServer server;
    private AppServer.User user;

    @Before
    public void setUp() throws Exception {
        server = TestApp.startServer();
        user = server.register("135" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        user.nick = "阿强" + user.id;
        user.birthday = "1993-02-02";
        // The chosen group is static, so it is reset here; otherwise a group left by another test
        // would change what the dialog sends.
        OneKeyHiGroup.setGroup(null);
        // Both UserStatusChecker times are static and would otherwise carry values over from
        // earlier tests.
        UserStatusChecker.lastActionTime = 0;
        UserStatusChecker.lastCheckTime = 0;
    }

    /** Opens the dialog from the nearby list of the home tab and waits for its lists. */
    private Dialog openDialog() {
        TestApp.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getTab(0).getView();
        TestApp.click(home.findViewById(R.id.rl_locdataing));
        // settle is called after each tap so the work the tap started finishes before the next
        // step.
        TestApp.settle();
        TestApp.click(home.findViewById(R.id.menu_button));
        // getLatestDialog returns the dialog the menu tap has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestApp.settle();
        return dialog;
    }

    @Test
    public void sendsTheSavedGroupToTheUsersToGreet() throws Exception {
        // other is the user the test expects among the recipients of the greeting.
        AppServer.User other = server.register("136" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        other.sex = 2;
        AppServer.Greeting hello = server.addGreeting(user, 1, "你好呀");
        AppServer.GreetingGroup group = server.addGreetingGroup(user, String.valueOf(hello.id));
        Dialog dialog = openDialog();
        RecyclerView users = dialog.findViewById(R.id.rv_user);
        RecyclerView groups = dialog.findViewById(R.id.rv_group);
        // Send is tapped only once the user list has entries and the group list shows exactly the
        // one group added above.
        TestApp.waitFor(() -> users.getAdapter().getItemCount() > 0 && groups.getAdapter().getItemCount() == 1);
        TestApp.click(dialog.findViewById(R.id.btn_send));
        TestApp.waitFor(() -> !dialog.isShowing());
        List<AppServer.OneKeyHi> sent = server.oneKeyHis;
        AppServer.OneKeyHi hi = sent.get(sent.size() - 1);
        // The server's last OneKeyHi must carry the saved group, go to other and not to the
        // sender, and the greeting's send count must equal the number of recipients.
        assertEquals(group, hi.group);
        assertEquals(true, hi.to.contains(other.tengxuncode));
        assertFalse(hi.to.contains(user.tengxuncode));
        assertEquals(hi.to.size(), hello.sendCount);
    }

    @Test
    public void aWomanWithAVideoWallAndASavedGroupReachesTheDialog() throws Exception {
        user.sex = 2;
        user.video = server.url() + "uploads/wall.mp4";
        // Here the user is a woman with a video URL; opening must still end with the dialog
        // showing and its send button present.
        server.addGreetingGroup(user, String.valueOf(server.addGreeting(user, 1, "你好呀").id));
        Dialog dialog = openDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.btn_send));
    }

    @Test
    public void withoutAGroupNothingIsSent() throws Exception {
        // A woman is registered so the user list has someone to show; no greeting group is added
        // for the user.
        server.register("137" + System.nanoTime() % 100000000L, Md5Utils.md5("pw")).sex = 2;
        int before = server.oneKeyHis.size();
        Dialog dialog = openDialog();
        RecyclerView users = dialog.findViewById(R.id.rv_user);
        TestApp.waitFor(() -> users.getAdapter().getItemCount() > 0);
        TestApp.click(dialog.findViewById(R.id.btn_send));
        // The toast asks for a greeting group to be chosen; the server's list size is unchanged
        // and no group was set.
        assertEquals("请选择搭讪组合", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.oneKeyHis.size());
        assertNull(OneKeyHiGroup.getGroup());
    }
}
