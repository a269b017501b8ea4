/*
 * Robolectric tests of the greetings editor against the in-process server. The first test opens it
 * from the nearby list's edit button with one text greeting stored. It turns on edit mode, then
 * adds a text through OneKeyTextEditActivity, whose result it hands back to the editor so the list
 * reloads. The second test recreates the editor and checks that edit mode still reaches the text
 * page that is shown.
 */
package com.torteren.secondmoveliveproject.activity.onekeyHi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.fragment.onkeyHi.TextFragment;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;
import server.TestApp;

/**
 * The greetings editor, opened from the nearby list's edit button: the server's text greetings,
 * edit mode, and a text written in the text editor saved and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyHiEditActivityTest {

    @Test
    public void aTextWrittenInTheEditorIsSavedAndListed() throws Exception {
        AppServer server = TestApp.startServer();
        AppServer.User user = server.register("132" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        user.sex = 1;
        // One greeting of kind 1, which the text page lists.
        server.addGreeting(user, 1, "你好呀");
        TestApp.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getTab(0).getView();
        // The nearby entry on home must be opened before its edit button can be tapped.
        TestApp.click(home.findViewById(R.id.rl_locdataing));
        TestApp.click(home.findViewById(R.id.open_edit_button));
        Intent intent = shadowOf(main).getNextStartedActivity();
        OneKeyHiEditActivity edit = Robolectric.buildActivity(OneKeyHiEditActivity.class, intent).setup().get();
        TestApp.settle();
        // The text page's list lives in the editor's textFragment view.
        RecyclerView texts = edit.textFragment.requireView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> texts.getAdapter().getItemCount() == 1);
        TestApp.click(edit.findViewById(R.id.edit_button));
        // In edit mode the edit button reads "完成".
        assertEquals("完成", ((TextView) edit.findViewById(R.id.edit_button)).getText().toString());

        TestApp.click(edit.textFragment.requireView().findViewById(R.id.tv_add));
        // The add button opens the text editor for a result; the request is kept so its result can
        // be returned to the editor.
        ShadowActivity.IntentForResult forResult = shadowOf(edit).getNextStartedActivityForResult();
        OneKeyTextEditActivity text = Robolectric.buildActivity(OneKeyTextEditActivity.class, forResult.intent).setup().get();
        TestApp.click(text.findViewById(R.id.btn_submit));
        // An empty text is refused with a toast, and the editor stays open.
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertFalse(text.isFinishing());
        ((EditText) text.findViewById(R.id.et_content)).setText(" 今天天气真好 ");
        // The counter counts the untrimmed text: six characters plus two spaces give 8 of 50.
        assertEquals("8/50", ((TextView) text.findViewById(R.id.tv_count)).getText().toString());
        TestApp.click(text.findViewById(R.id.btn_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(text).getResultCode());
        // Hands the text editor's result to the greetings editor by hand, as the two activities
        // were built apart.
        shadowOf(edit).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(text).getResultIntent());
        TestApp.waitFor(() -> texts.getAdapter().getItemCount() == 2);
        // The server stores the text trimmed, as the second greeting after the one from setup.
        assertEquals("今天天气真好", server.greetings(user).get(1).content);
    }

    @Test
    public void editModeReachesTheShownPagesAfterTheScreenIsRecreated() throws Exception {
        AppServer server = TestApp.startServer();
        AppServer.User user = server.register("132" + System.nanoTime() % 100000000L, Md5Utils.md5("pw"));
        server.addGreeting(user, 1, "你好呀");
        TestApp.signIn(user);
        // recreate() tears the editor down and builds it again, with new fragment instances.
        ActivityController<OneKeyHiEditActivity> controller = Robolectric.buildActivity(OneKeyHiEditActivity.class).setup();
        controller.recreate();
        OneKeyHiEditActivity edit = controller.get();
        TestApp.settle();
        // The shown TextFragment is taken from the fragment manager, so the test reads the
        // instance that is on screen after recreation.
        TextFragment shown = (TextFragment) edit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TextFragment).findFirst().get();
        RecyclerView texts = shown.requireView().findViewById(R.id.recycler_view);
        TestApp.waitFor(() -> texts.getAdapter().getItemCount() == 1);
        TestApp.click(edit.findViewById(R.id.edit_button));
        TestApp.settle();
        // The check mark on the first row shows that edit mode reached this page.
        assertEquals(View.VISIBLE, texts.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
    }
}
