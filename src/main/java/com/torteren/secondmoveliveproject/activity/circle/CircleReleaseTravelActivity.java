package com.torteren.secondmoveliveproject.activity.circle;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Publishing or editing a travel entry of a circle (extras "data_Travel", the entry to edit, and
 * "data_circle_id").
 */
public class CircleReleaseTravelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("发布旅行");
        setContentView(title);
    }
}
