/*
 * The whole screen is one TextView with a fixed caption; there is no capture, no upload and no
 * result handling.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Real-person verification (真人认证).
 */
public class RealPersonAuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("真人认证");
        setContentView(title);
    }
}
