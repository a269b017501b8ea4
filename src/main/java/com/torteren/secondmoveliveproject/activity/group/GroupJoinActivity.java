package com.torteren.secondmoveliveproject.activity.group;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A group's page as a visitor sees it (extras "circle_id", the group's short id; "circle_from",
 * opened from its chat; "circle_role", the viewer's role).
 */
public class GroupJoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("店铺预览 " + getIntent().getStringExtra("circle_id"));
        setContentView(title);
    }
}
