package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while the first commit's RealPersonManActivity.java stays out of the build: opens and shows its title.
 * Delete it when that file leaves the exclude list.
 */
public class RealPersonManActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("真人认证");
        setContentView(title);
    }
}
