/*
 * Opens the relation-level screen with another user's intimacy figures passed as the "other_info"
 * extra and checks the level label, the progress text and bar, and the rule list that screen
 * shows. A user is signed in against the test server first, with a fresh number each run.
 */
package com.torteren.secondmoveliveproject.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.bean.UserInfoBean;
import com.zvdglks.ljwfg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.TestApp;

/**
 * The relation levels of the user the chat is with (extra other_info): level, progress, rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationLevelRuleActivityTest {

    @Test
    public void showsTheLevelTheProgressAndTheRules() throws Exception {
        TestApp.signIn(TestApp.startServer().register("1290000" + (System.nanoTime() % 10000 + 10000), ""));
        UserInfoBean.DataBean other = new UserInfoBean.DataBean();
        // With intimacy 30 and a next-level mark of 100, the screen is expected to show 100 - 30 =
        // 70 still needed and a bar at 30.
        other.diaIntimacy = "30";
        other.diaIntimacyLevel = 3;
        other.diaIntimacyNext = 100;
        RelationLevelRuleActivity activity = Robolectric.buildActivity(RelationLevelRuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RelationLevelRuleActivity.class).putExtra("other_info", other)).setup().get();

        assertEquals("lv3", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("30（还需70可升级）", ((TextView) activity.findViewById(R.id.tv_intimacy)).getText().toString());
        assertEquals(30, ((ProgressBar) activity.findViewById(R.id.progress_bar)).getProgress());
        RecyclerView rules = activity.findViewById(R.id.recycler_view);
        // The rule count does not depend on the extra, so 14 rows are expected whatever intimacy
        // is passed.
        assertEquals(14, rules.getAdapter().getItemCount());
        // Rows are only laid out as children after the looper settles, so getChildAt(0) would be
        // null before this.
        TestApp.settle();
        assertEquals("成为密友", ((TextView) rules.getChildAt(0).findViewById(R.id.tv_level_detail)).getText().toString());
    }
}
