package com.torteren.secondmoveliveproject.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Payment asked of a new user before the app opens (extra "pay_data", a LauncherPayConfigBean).
 */
public class LauncherPayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("支付");
        setContentView(title);
    }
}
