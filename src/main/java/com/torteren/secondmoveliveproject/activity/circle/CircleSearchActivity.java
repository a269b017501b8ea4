/*
 * Shows one TextView with a fixed caption as its whole content; there is no input, no request and
 * no result list.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Searching circles.
 */
public class CircleSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("搜索圈子");
        setContentView(title);
    }
}
