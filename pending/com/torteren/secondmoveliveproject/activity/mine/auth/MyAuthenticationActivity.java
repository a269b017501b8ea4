package com.torteren.secondmoveliveproject.activity.mine.auth;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while the first commit's MyAuthenticationActivity.kt stays out of the build: opens and shows its title.
 * Delete it when that file leaves the exclude list.
 */
public class MyAuthenticationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的认证");
        setContentView(title);
    }
}
