package com.torteren.secondmoveliveproject.activity.mine.auth;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 认证指南: a screen of the larger app that only its title stands for here.
 */
public class AuthRuleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("认证指南");
        setContentView(title);
    }
}
