/*
 * Checks the form, then sends it through AdventureViewModel.createAdventure with the user's id and
 * group short id, and waits on createResult. The observer hides the loading shown before the
 * request. Status 0 returns the new id, the play type and the trimmed text to the caller and
 * closes the screen. Any other status shows the message and keeps the form open.
 */
package com.by.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torteren.secondmoveliveproject.base.BaseActivityNew;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.HashMap;

import app.ui.helper.UserInfoHelper;
import databinding.ActivityCreateGroupAdventureBinding;
import toast.ToastHelper;
import viewmodel.AdventureViewModel;

/**
 * Starts an adventure in the user's group: a task (voice, video or photo), how many may earn and
 * the diamonds put in; returns "redId", "selectType" (the task's play type) and "content".
 */
public class CreateGroupAdventureActivity extends BaseActivityNew {
    private ActivityCreateGroupAdventureBinding binding;
    private final AdventureViewModel viewModel = new AdventureViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateGroupAdventureBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel.createResult().observe(this, bean -> {
            hideLoading();
            if (bean.getStatus() == 0) {
                // playType() and the text are read again when the result arrives, so they reflect
                // the form as it is then, not as it was sent.
                setResult(RESULT_OK, new Intent().putExtra("redId", bean.getData()).putExtra("selectType", playType())
                        .putExtra("content", binding.etContent.getText().toString().trim()));
                finish();
            } else {
                ToastHelper.show(this, bean.getMsg());
            }
        });
        binding.tvSend.setOnClickListener(v -> send());
    }

    private int playType() {
        int checked = binding.rgType.getCheckedRadioButtonId();
        // Maps the checked radio button to 2 for voice, 3 for video and 4 for photo. With none
        // checked the id is -1, which matches none of them, giving 0, and send() refuses that.
        return checked == binding.rbVoice.getId() ? 2 : checked == binding.rbVideo.getId() ? 3 : checked == binding.rbPhoto.getId() ? 4 : 0;
    }

    private void send() {
        String content = binding.etContent.getText().toString().trim();
        String num = binding.etNum.getText().toString().trim();
        String price = binding.etPrice.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入任务内容");
        } else if (playType() == 0) {
            ToastUtils.show("请选择任务类型");
        } else if (num.isEmpty() || num.equals("0")) {
            ToastUtils.show("请设置红包数");
        } else if (price.isEmpty() || price.equals("0")) {
            ToastUtils.show("请设置钻石数");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            // Both ids come from the stored user info, and the group is the user's own
            // societyShortId.
            map.put("userId", UserInfoHelper.getUserInfo(this).getData().getId());
            map.put("groupId", UserInfoHelper.getUserInfo(this).getData().societyShortId);
            map.put("content", content);
            map.put("playType", playType());
            map.put("num", num);
            map.put("price", price);
            showLoading();
            viewModel.createAdventure(map);
        }
    }
}
