/*
 * Supplies only its layout; both setup hooks are empty, so the screen shows the layout with no
 * data or listeners.
 */
package com.torteren.secondmoveliveproject.activity;

import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.zvdglks.ljwfg.R;

public class PayTypeActivity extends BaseActivity {

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_type;
    }




}
