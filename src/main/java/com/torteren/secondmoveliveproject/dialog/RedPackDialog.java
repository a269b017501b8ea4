/*
 * Shows an unopened red packet from a RedPackInfoBean and handles grabbing it. The constructor
 * fills in the avatar, nick and note, then wires the open button to send the user id and packet id
 * through AdventureViewModel. It observes the grab result with the activity as lifecycle owner.
 * When a result arrives the dialog closes. A non-zero status shows the server's message. Status 0
 * writes the opened state into the chat message set by setTuiMessage, if there is one, and then
 * starts RedPackDetailActivity with the packet id.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.by.im.message.ImGroupRedPackMessage;
import com.by.im.ui.RedPackDetailActivity;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.torteren.secondmoveliveproject.bean.RedPackInfoBean;
import com.torteren.secondmoveliveproject.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import app.ui.helper.UserInfoHelper;
import databinding.DialogRedPackBinding;
import toast.ToastHelper;
import viewmodel.AdventureViewModel;

/**
 * An unopened group red packet: sender and note; "開" takes a share on the server, marks the
 * message opened (state 11) for this viewer and opens the packet's detail.
 */
public class RedPackDialog {
    private final AppCompatActivity activity;
    private final RedPackInfoBean info;
    private final DialogRedPackBinding binding;
    private final Dialog dialog;
    private final AdventureViewModel viewModel = new AdventureViewModel();
    /**
     * This field is optional. Without it, a successful grab still opens the detail screen but
     * leaves the chat message's stored state unchanged.
     */
    private TUIMessageBean tuiMessage;

    public RedPackDialog(AppCompatActivity activity, RedPackInfoBean info) {
        this.activity = activity;
        this.info = info;
        binding = DialogRedPackBinding.inflate(activity.getLayoutInflater());
        dialog = DialogFactory.createDialogWithMargin(activity, binding.getRoot(), 48, true);
        ImageLoader.INSTANCE.loadAvatar(info.userheads, binding.ivAvatar);
        binding.tvNick.setText(info.nick + "的红包");
        // TextUtils.isEmpty is true for both null and empty notes, so either one shows the default
        // greeting.
        binding.tvContent.setText(TextUtils.isEmpty(info.content) ? "恭喜发财" : info.content);
        binding.tvOpen.setOnClickListener(v -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("userId", UserInfoHelper.getUserInfo(activity).getData().getId());
            map.put("packetsId", info.id);
            viewModel.grabRedPack(map);
        });
        // The callback is observed with the activity as owner, so it stops once the activity is
        // destroyed. Dismissal comes before the status check, so the dialog also closes when the
        // grab fails.
        viewModel.grabResult().observe(activity, bean -> {
            dialog.dismiss();
            if (bean.getStatus() != 0) {
                ToastHelper.show(activity, bean.getMsg());
                return;
            }
            if (tuiMessage != null) {
                // The state is stored as JSON of the form {"state":11} in the message's local
                // custom data, and the callback passed to modifyMessage ignores the outcome.
                tuiMessage.getV2TIMMessage().setLocalCustomData(new Gson().toJson(Map.of("state", 11)));
                V2TIMManager.getMessageManager().modifyMessage(tuiMessage.getV2TIMMessage(), (code, desc, msg) -> {
                });
            }
            activity.startActivity(new Intent(activity, RedPackDetailActivity.class).putExtra("redId", info.id));
        });
    }

    public void setTuiMessage(TUIMessageBean tuiMessage) {
        this.tuiMessage = tuiMessage;
    }

    public void setRedPackMessage(ImGroupRedPackMessage redPackMessage) {
    }

    public DialogRedPackBinding getBinding() {
        return binding;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
