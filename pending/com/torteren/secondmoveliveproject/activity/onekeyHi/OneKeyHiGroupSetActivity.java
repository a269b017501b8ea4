package com.torteren.secondmoveliveproject.activity.onekeyHi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while the first commit's OneKeyHiGroupSetActivity.kt stays out of the build: opens and shows its title.
 * Delete it when that file leaves the exclude list.
 */
public class OneKeyHiGroupSetActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("搭讪组合配置");
        setContentView(title);
    }
}
