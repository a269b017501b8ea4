/*
 * Runs MainActivity's two launch paths under Robolectric and prints a text dump of the screen each
 * ends on. With no signed-in user, the launcher starts LoginNewActivity and finishes itself. The
 * test then builds the login activity from that captured intent and checks its inputs. With a
 * registered, signed-in user, the main tabs and the home tab's two list labels appear. screen and
 * collect walk the view tree depth-first to build the dump, which both tests search with contains.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mj.activity.LoginNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestApp;

/**
 * The app's start, as the README runs it: the server replacement, the app pointed at it, the
 * launcher, and the screen it leads to, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherWithoutUserOpensLogin() throws Exception {
        // The server is started before the activity is built; its URL is only printed.
        System.out.println("Server replacement at " + TestApp.startServer().url());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Built from the captured intent, so the login screen gets exactly what the launcher sent
        // it.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
        String screen = screen(login);
        System.out.println("Screen of " + login.getClass().getSimpleName() + ":\n" + screen);
        // Each expected entry uses collect's format, a simplified class name, a space, then the
        // text or hint.
        for (String shown : new String[]{"EditText 请输入手机号", "EditText 请输入验证码", "TextView 获取验证码",
                "CheckBox 我已阅读并同意", "Button 登录"}) {
            assertTrue(shown, screen.contains(shown));
        }
    }

    @Test
    public void launcherWithUserShowsTheMainTabs() throws Exception {
        server.AppServer server = TestApp.startServer();
        // Registered with an empty password string; the test only needs a signed-in user.
        server.AppServer.User user = server.register("13800000099", "");
        user.sex = 1;
        user.nick = "演示用户";
        user.birthday = "1990-01-01";
        TestApp.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the tabs' first loads finish so the dump shows their labels.
        TestApp.settle();
        String screen = screen(main);
        System.out.println("Screen of " + main.getClass().getSimpleName() + " (signed in):\n" + screen);
        for (String shown : new String[]{"TextView 首页", "TextView 发现", "TextView 消息", "TextView 我的", "TextView 推荐", "TextView 附近"}) {
            assertTrue(shown, screen.contains(shown));
        }
    }

    /** The visible texts and controls of an activity, one a line. */
    public static String screen(Activity activity) {
        // Starts from the window's decor view, so everything in the window is walked, not only the
        // content layout.
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Returning here skips the whole subtree, so a visible child inside a hidden or gone
        // parent is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText with the hint 请输入手机号 prints as "EditText 请输入手机号". If both text and
            // hint are empty, StringBuilder appends the word null.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            // Drops the widget-library prefixes, so AppCompatCheckBox prints as CheckBox and
            // MaterialButton prints as Button.
            out.append(view.getClass().getSimpleName().replace("AppCompat", "").replace("Material", ""))
                    .append(' ').append(shown).append('\n');
        } else if (view.isClickable() && view.getId() != View.NO_ID) {
            out.append(view.getClass().getSimpleName()).append(' ')
                    .append(view.getResources().getResourceEntryName(view.getId())).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
