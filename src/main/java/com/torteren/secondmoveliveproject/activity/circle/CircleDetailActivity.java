package com.torteren.secondmoveliveproject.activity.circle;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.TXKit.chat.GroupChatActivity;

/**
 * A circle (extra "circle_id").
 */
public class CircleDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("圈子详情");
        setContentView(title);
        // The circle's group chat: its IM group id is the circle's id.
        title.setOnClickListener(v -> GroupChatActivity.startGroupChat(this, getIntent().getStringExtra("circle_id"), "圈子群聊"));
    }
}
