/*
 * Opens the app: a user without saved profile data is sent to LoginNewActivity and this screen
 * finishes, otherwise the main layout's four tab views are wired. Tabs are only a selected state:
 * selectTab marks one view selected and clears the others.
 */
package com.torteren.secondmoveliveproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mj.activity.LoginNewActivity;
import com.zvdglks.ljwfg.R;

import app.ui.helper.UserInfoHelper;

/**
 * The launcher: sends a visitor to login, else shows the four tabs; extra "task" = "home" or
 * "chat" picks the home or the messages tab.
 */
public class MainActivity extends AppCompatActivity {

    private View[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after finish keeps setContentView from running, so tabs stays null on
        // this path.
        if (UserInfoHelper.getUserInfo(this).getData() == null) {
            startActivity(new Intent(this, LoginNewActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        tabs = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_discover),
                findViewById(R.id.tab_message), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // Only "chat" picks index 2, the message tab; "home", a missing extra or any other value
        // gives 0.
        selectTab("chat".equals(getIntent().getStringExtra("task")) ? 2 : 0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
    }
}
