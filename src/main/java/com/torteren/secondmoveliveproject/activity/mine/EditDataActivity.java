/*
 * The whole screen is one TextView with a fixed caption; no profile is loaded and nothing is
 * edited or saved.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Editing the own profile.
 */
public class EditDataActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("编辑资料");
        setContentView(title);
    }
}
