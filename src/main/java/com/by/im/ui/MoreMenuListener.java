/*
 * Acts on the item chosen in the group chat's more menu, matched by its label text. Preview opens
 * the group join page with shortId, role and a from-chat flag. Leave asks the group view model to
 * quit using the chat id. Any other label opens group settings with the whole groupInfo.
 */
package com.by.im.ui;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupSettingActivity;
import com.torteren.secondmoveliveproject.dialog.PayTypeDialog;

/**
 * 更多菜单选项监听器
 */
public class MoreMenuListener implements PayTypeDialog.PayTypeListener {
    public final GroupChatFragment fragment;
    public final PayTypeDialog payDialog;

    public MoreMenuListener(GroupChatFragment fragment, PayTypeDialog payDialog) {
        this.fragment = fragment;
        this.payDialog = payDialog;
    }

    @Override
    public void onSelect(@NonNull String type) {
        // The dialog closes before any branch runs, including the early returns taken while
        // groupInfo is not loaded yet.
        payDialog.getDialog().dismiss();
        if (TextUtils.equals(type, "店铺预览")) {
            if (fragment.groupInfo == null) {
                return;
            }
            Intent intent = new Intent(fragment.requireActivity(), GroupJoinActivity.class);
            intent.putExtra("circle_id", fragment.groupInfo.shortId);
            intent.putExtra("circle_from", true);
            intent.putExtra("circle_role", fragment.groupInfo.role);
            fragment.startActivity(intent);
        } else if (TextUtils.equals(type, "退出店铺")) {
            // The quit result arrives in the fragment's observer, which closes the activity on
            // success.
            fragment.groupViewModel.quitGroup(fragment.chatInfo.getId());
        } else {
            if (fragment.groupInfo == null) {
                return;
            }
            Intent intent = new Intent(fragment.requireActivity(), GroupSettingActivity.class);
            intent.putExtra("data", fragment.groupInfo);
            fragment.startActivity(intent);
        }
    }
}
