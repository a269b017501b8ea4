/*
 * The screen shows just one TextView with a fixed caption; the "circle_id" extra is not read and
 * no join request is sent.
 */
package com.torteren.secondmoveliveproject.activity.circle;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Joining a circle (extra "circle_id").
 */
public class CircleJoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("加入圈子");
        setContentView(title);
    }
}
