package com.torteren.secondmoveliveproject.activity.dongtai;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zvdglks.ljwfg.R;

/**
 * The settings of a friend from their page (extras "userid", "nick", "remark", ...): its title and
 * whose settings these are.
 */
public class FriendsSetingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_seting);
        String remark = getIntent().getStringExtra("remark");
        String nick = getIntent().getStringExtra("nick");
        ((TextView) findViewById(R.id.tv_title)).setText("设置");
        ((TextView) findViewById(R.id.tv_nick)).setText(remark == null || remark.isEmpty() ? nick : remark);
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
    }
}
