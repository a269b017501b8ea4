/*
 * The GroupInfoBean from "data" is used only for its name, appended to the caption in a single
 * TextView; when the extra is missing, the caption is followed by just a trailing space.
 */
package com.torteren.secondmoveliveproject.activity.group;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;

/**
 * The owner's management of a group (extra "data", the GroupInfoBean).
 */
public class GroupSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GroupInfoBean info = (GroupInfoBean) getIntent().getSerializableExtra("data");
        TextView title = new TextView(this);
        title.setText("店铺管理 " + (info == null ? "" : info.name));
        setContentView(title);
    }
}
