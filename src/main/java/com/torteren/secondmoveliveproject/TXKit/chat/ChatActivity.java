package com.torteren.secondmoveliveproject.TXKit.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one-to-one chat with a user (extras "chatId", the user's chat id, and "chatName").
 */
public class ChatActivity extends AppCompatActivity {

    public static void startChat(Context context, String chatId, String chatName) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtra("chatId", chatId).putExtra("chatName", chatName));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("chatName"));
        setContentView(title);
    }
}
