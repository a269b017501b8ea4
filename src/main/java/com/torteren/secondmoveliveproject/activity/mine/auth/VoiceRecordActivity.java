/*
 * The whole screen is a single TextView with a fixed caption; nothing is recorded, uploaded or
 * read from the intent.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Voice verification (语音认证).
 */
public class VoiceRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("语音认证");
        setContentView(title);
    }
}
