/*
 * The screen's whole content is one TextView with a fixed caption; no membership state is loaded
 * or changed.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The membership centre (会员中心).
 */
public class VipNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("会员中心");
        setContentView(title);
    }
}
