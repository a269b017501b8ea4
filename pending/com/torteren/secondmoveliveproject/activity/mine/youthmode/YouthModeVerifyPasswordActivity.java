package com.torteren.secondmoveliveproject.activity.mine.youthmode;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while the first commit's YouthModeVerifyPasswordActivity.java stays out of the build: opens and shows its title.
 * Delete it when that file leaves the exclude list.
 */
public class YouthModeVerifyPasswordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("青少年模式");
        setContentView(title);
    }
}
