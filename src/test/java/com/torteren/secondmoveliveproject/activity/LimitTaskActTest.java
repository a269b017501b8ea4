/*
 * Opens the task centre as a user would: from MainActivity's mine tab, building LimitTaskAct from
 * the intent that tab started. The user's online start is moved eleven minutes back so the
 * online-time task is already met. The test then checks the shown duration and the first two rows,
 * that the identity task leads to ReallyAuthActivity, and that claiming the online reward marks
 * the row and credits the server-side balance.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.activity.mine.auth.ReallyAuthActivity;
import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppServer;
import server.TestApp;

/**
 * The task centre from the mine tab: the server's tasks, their progress, a task's screen and its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class LimitTaskActTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tasksShowProgressOpenTheirScreensAndPayOutOnce() throws Exception {
        // The suffix is nanoTime mod 10000 plus 10000, so always five digits from 10000 to 19999.
        // The other tests use different prefixes, so their numbers differ from this one.
        AppServer.User user = TestApp.startServer().register("1320000" + (System.nanoTime() % 10000 + 10000), "");
        // 11 × 60000 ms = 660000 ms earlier gives eleven minutes online, over the ten of the first
        // task, so its button reads 领取 rather than 去完成.
        user.onlineSince -= 11 * 60_000;
        TestApp.signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(main.findViewById(R.id.tab_mine));
        TestApp.click(main.getTab(3).getView().findViewById(R.id.ll_taskCenter));
        LimitTaskAct tasks = Robolectric.buildActivity(LimitTaskAct.class, shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView list = tasks.findViewById(R.id.recycler_view);
        TextView duration = tasks.findViewById(R.id.tv_duration);
        // The exact text also proves the server's duration reached the screen as whole minutes.
        TestApp.waitFor(() -> duration.getText().toString().equals("当前累计时长：11分钟"));
        TestApp.settle();
        View online = list.getChildAt(0);
        View identity = list.getChildAt(1);
        assertEquals("在线10分钟", text(online, R.id.tv_task_name));
        assertEquals("去完成", text(identity, R.id.tv_itemOnclick));

        TestApp.click(identity.findViewById(R.id.tv_itemOnclick));
        // The identity task's 去完成 opens the real-name screen instead of paying anything.
        assertEquals(ReallyAuthActivity.class.getName(), shadowOf(tasks).getNextStartedActivity().getComponent().getClassName());

        assertEquals("领取", text(online, R.id.tv_itemOnclick));
        TestApp.click(online.findViewById(R.id.tv_itemOnclick));
        // Reads the row from the list again, because claiming rebinds it.
        TestApp.waitFor(() -> "已领取".equals(text(list.getChildAt(0), R.id.tv_itemOnclick)));
        // Checked on the server's User object; the reward lands there, not only on screen.
        assertEquals(20, user.yue);
    }
}
