package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder while the first commit's MyBackpackActivity.java stays out of the build: opens and shows its title.
 * Delete it when that file leaves the exclude list.
 */
public class MyBackpackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的背包");
        setContentView(title);
    }
}
