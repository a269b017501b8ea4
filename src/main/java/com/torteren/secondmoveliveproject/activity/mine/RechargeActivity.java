/*
 * Shows a single TextView with a fixed caption; no amounts are offered, no payment is made and no
 * balance is read.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Topping up the balance (充值).
 */
public class RechargeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("充值");
        setContentView(title);
    }
}
