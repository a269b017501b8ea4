/*
 * Entry screen. With no stored user data it goes to login and ends; otherwise it loads the config,
 * wires four tab views and opens the messages tab for task "chat" or home for anything else. Tab
 * fragments live in one array: each is created and added on first pick, and later picks only show
 * or hide them, so a tab keeps its state while hidden.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mj.activity.LoginNewActivity;
import com.mj.fragment.DiscoverFragment;
import com.mj.fragment.MJHomePageOneFragment;
import com.mj.fragment.MJMessageThreeFragmentCS;
import com.mj.fragment.MJMineFourFragmentCS;
import com.zvdglks.ljwfg.R;

import app.ui.helper.UserInfoHelper;

/**
 * The launcher: sends a visitor to login, else shows the four tabs; extra "task" = "home" or
 * "chat" picks the home or the messages tab. A tab's fragment is made when first picked, then
 * shown and hidden.
 */
public class MainActivity extends AppCompatActivity {

    private View[] tabs;
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves tabs null, so no tab code runs for a visitor.
        if (UserInfoHelper.getUserInfo(this).getData() == null) {
            startActivity(new Intent(this, LoginNewActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        UserInfoHelper.loadConfig();
        tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_discover),
                findViewById(R.id.tab_message), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda needs an effectively final index.
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Only "chat" selects tab 2; "home", a missing extra or any other value lands on tab 0.
        selectTab("chat".equals(getIntent().getStringExtra("task")) ? 2 : 0);
    }

    /**
     * Example: selectTab(0) then selectTab(1) creates tab 1, adds it with tag "tab1" and hides tab
     * 0 in the same transaction. Going back to 0 shows it and hides 1 without recreating it.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
            if (i == index && fragments[i] == null) {
                fragments[i] = newTab(i);
                if (fragments[i] != null) {
                    transaction.add(R.id.fl_content, fragments[i], "tab" + i);
                }
            } else if (fragments[i] != null) {
                if (i == index) {
                    transaction.show(fragments[i]);
                } else {
                    transaction.hide(fragments[i]);
                }
            }
        }
        // Applied immediately, so getTab returns an attached fragment as soon as this returns.
        transaction.commitNow();
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new MJHomePageOneFragment();
            case 1:
                return new DiscoverFragment();
            case 2:
                return new MJMessageThreeFragmentCS();
            case 3:
                return new MJMineFourFragmentCS();
            default:
                // Unreachable from selectTab, which only passes indices 0 to 3.
                return null;
        }
    }

    /** The fragment of a tab (0 home, 1 discover, 2 messages, 3 mine), once it has been shown. */
    public Fragment getTab(int index) {
        // Returns null for a tab never picked; an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return fragments[index];
    }
}
