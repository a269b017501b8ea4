/*
 * Shows one TextView with a fixed caption as its entire content; no guide text is loaded and no
 * extras are read.
 */
package com.torteren.secondmoveliveproject.activity.mine.auth;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The guide to the verifications (认证指南).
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
