/*
 * The screen's whole content is a single TextView showing a fixed caption; it reads no extras,
 * makes no request and saves nothing.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Setting the greeting sent with a beckon.
 */
public class SetSayHiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("设置招呼语");
        setContentView(title);
    }
}
