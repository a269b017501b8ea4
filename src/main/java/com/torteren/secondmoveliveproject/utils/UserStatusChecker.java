/*
 * Gatekeeping checks run before social actions; each reads the current user's profile from
 * UserInfoHelper and tells the caller whether to go on. A blocked case shows a RuleDialog tip,
 * opens an editing or audit activity, or shows a toast. Repeated triggers are damped by five
 * throttle methods, each with its own static timestamp, so checks sharing a method suppress one
 * another for 800 ms (300 ms for the one-key-hi check). Polarity differs: the redirect methods
 * return true to stop the caller, the can/check methods return true to allow, and the restriction
 * methods return true to block.
 */
package com.torteren.secondmoveliveproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torteren.secondmoveliveproject.activity.mine.CertificationAuditActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.activity.mine.auth.MyAuthenticationActivity;
import com.torteren.secondmoveliveproject.activity.onekeyHi.OneKeyHiEditActivity;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.dialog.RuleDialog;

import app.ui.helper.UserInfoHelper;

public class UserStatusChecker {


    /**
     * Within 800 ms of the last accepted call, this returns false silently, even when the user
     * would be allowed. Otherwise a 0 flag blocks: isReply for non-video actions, isCallReply for
     * video. Any other value passes.
     */
    public static boolean canInteract(FragmentActivity activity, int isReply, int isCallReply, boolean isFromVideo) {
        if (isDialogThrottled()) {
            return false; // 防止弹窗频繁弹出
        }

        if (isReply == 0 && !isFromVideo) {
            showTip(activity, "对方未回复，回复后才可以进行社交。");
            return false;
        }

        if (isCallReply == 0 && isFromVideo) {
            showTip(activity, "等对方回复，才可发起视频通话。");
            return false;
        }

        return true;
    }

    /**
     * Shares lastDialogTime with canInteract and canStartVideoCall, so a call to any of the three
     * within 800 ms of another accepted one returns false without a dialog. A null or empty
     * toastStr falls back to the default text.
     */
    public static boolean canChat(FragmentActivity activity, int isReply, String toastStr) {
        if (isDialogThrottled()) {
            return false; // 防止弹窗频繁弹出
        }

        if (isReply == 0) {
            showTip(activity, TextUtils.isEmpty(toastStr) ? "对方未回复，回复后才可以进行社交。" : toastStr);
            return false;
        }

        return true;
    }

    /**
     * Same throttle and fallback rules as canChat, but gated on isCallReply.
     */
    public static boolean canStartVideoCall(FragmentActivity activity, int isCallReply, String toastStr) {
        if (isDialogThrottled()) {
            return false; // 防止弹窗频繁弹出
        }

        if (isCallReply == 0) {
            showTip(activity, TextUtils.isEmpty(toastStr) ? "等对方回复，才可发起视频通话。" : toastStr);
            return false;
        }

        return true;
    }

    /**
     * True means the caller should stop, either because a page was opened or because the call was
     * throttled. The real-name check runs first and has its own 800 ms window. Only sex 2 gets the
     * profile checks; missing user data also stops the caller.
     */
    public static boolean redirectIfProfileIncomplete(Activity activity) {
        if (isActionThrottled()) {
            return true; // 防止短时间内多次触发
        }

        // 检查实名
        if (redirectToRealNameAudit(activity)) {
            return true;
        }
        // Reset on each run that gets past the real-name check, then set only for avatar or
        // video-wall gaps, never for one-key-hi. The field is static, so the last result stays
        // readable after return.
        profileIncomplete = false;

        // 检查用户性别、头像和必备资料
        MinePersonalBean.DataBean data = UserInfoHelper.getUserInfo(activity).getData();
        // Only sex 2 and missing data enter this branch; any other sex falls through to return
        // false.
        if (data == null || data.getSex() == 2) {



            if (data == null) {
                return true; // 数据不完整
            }

            // The prompt text is never displayed; it only decides which page opens.
            StringBuilder prompt = new StringBuilder();

            // 检查是否缺少头像
            if (TextUtils.equals(data.getPic(), config.AppConfig.defaultAvatar)) {
                prompt.append("头像，");
                profileIncomplete = true;
            }

            // 检查是否缺少视频墙
            if (TextUtils.isEmpty(data.video)) {
                prompt.append("视频墙，");
                profileIncomplete = true;
            } else if (data.videostate != 0 && data.videostate != 1) {
                prompt.append("视频墙，");
                profileIncomplete = true;
            }

            // 检查是否设置了一键搭讪
            if (data.oneChatstate == 0) {
                prompt.append("一键搭讪，");
            }

            // 如果有缺失的资料，跳转到编辑页面
            if (!TextUtils.isEmpty(prompt.toString())) {
                // Only when one-key-hi is the sole gap does the prompt equal this string, and then
                // OneKeyHiEditActivity opens. With avatar and one-key-hi both missing the prompt
                // is "头像，一键搭讪，" and MyAuthenticationActivity opens.
                if (TextUtils.equals(prompt.toString(), "一键搭讪，")) {
                    Intent intent = new Intent(activity, OneKeyHiEditActivity.class);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MyAuthenticationActivity.class);
                    activity.startActivity(intent);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sex 1, or no user data, is never redirected. Redirection needs both isReal and
     * isConstraintRealByTanPu equal to 1. A throttled call also returns true.
     */
    public static boolean redirectToRealNameAudit(Activity activity) {
        if (isClickThrottled()) {
            return true; // 防止短时间内多次触发
        }

        // 检查用户是否需要进行实名认证
        MinePersonalBean.DataBean data = UserInfoHelper.getUserInfo(activity).getData();
        if (data == null || data.getSex() == 1) {
            return false;
        }

        int isReal = data.getIsReal();
        // The constraint flag comes from user info fetched with the application instance rather
        // than the activity.
        int constraintReal = UserInfoHelper.getUserInfo(BaseAppLication.getInstance()).getData().isConstraintRealByTanPu;

        // 如果实名认证将被打开，跳转到实名审核页面
        if (isReal == 1 && constraintReal == 1) {
            Intent intent = new Intent(activity, CertificationAuditActivity.class);
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

    // 检查是否已设置一键搭讪
    public static boolean checkOneKeyHiSetup(Activity activity) {
        // Returns true when the caller may go on. No data blocks, and sex 1 passes before any
        // throttling. A call within 300 ms of the last accepted one blocks silently, and an unset
        // one-key-hi (oneChatstate 0) opens its editor and blocks.
        MinePersonalBean.DataBean data = UserInfoHelper.getUserInfo(activity).getData();
        if (data == null) {
            return false;
        }

        if (data.getSex() == 1) {
            return true;
        }

        if (isShortThrottled()) {
            return false; // 防止短时间内重复触发
        }

        if (data.oneChatstate == 0) {
            Intent intent = new Intent(activity, OneKeyHiEditActivity.class);
            activity.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Only videostate 0 or 1 with a non-empty video passes. Sex 1 passes before throttling. A
     * RuleDialog is shown only when isFromVideo.
     */
    public static boolean checkVideoProfile(FragmentActivity activity, boolean isFromVideo) {
        MinePersonalBean.DataBean data = UserInfoHelper.getUserInfo(activity).getData();
        if (data == null) {
            return false;
        }

        if (data.getSex() == 1) {
            return true;
        }

        if (isPromptThrottled()) {
            return false; // 防止短时间内重复弹出
        }

        if (TextUtils.isEmpty(data.video)) {
            if (isFromVideo) {
                RuleDialog dialog = new RuleDialog(activity);
                dialog.setContent("温馨提示", "请完善视频墙");
                dialog.getBinding().tvConfirm.setText("去完善");
                dialog.getBinding().tvCancel.setText("取消");
                dialog.getBinding().tvConfirm.setOnClickListener(view -> navigateToEditData(activity, dialog, view));
                dialog.getDialog().show();
            }
            return false;
        } else if (data.videostate == 0 || data.videostate == 1) {
            return true;
        } else if (isFromVideo) {
            RuleDialog dialog = new RuleDialog(activity);
            dialog.setContent("温馨提示", "视频墙被驳回,请重新上传");
            dialog.getBinding().tvConfirm.setText("去完善");
            dialog.getBinding().tvCancel.setText("取消");
            dialog.getBinding().tvConfirm.setOnClickListener(view -> navigateToEditDataAfterReject(activity, dialog, view));
            dialog.getDialog().show();
        }
        return false;
    }

    // 防抖工具方法
    public static boolean isClickThrottled() {
        // Each throttle method keeps its own timestamp and updates it only on an accepted call, so
        // the window runs from the last accepted call. Accepted at t=1000 ms, a call at 1500 is
        // rejected and one at 1800 passes, since 800 is not below 800. Timestamps start at 0, so
        // the first call passes.
        long now = System.currentTimeMillis();
        if (now - lastCheckTime < 800) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    public static boolean isActionThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastActionTime < 800) {
            return true;
        }
        lastActionTime = now;
        return false;
    }

    public static boolean isDialogThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastDialogTime < 800) {
            return true;
        }
        lastDialogTime = now;
        return false;
    }

    public static boolean isShortThrottled() {
        long now = System.currentTimeMillis();
        // A 300 ms window on its own timestamp, used by checkOneKeyHiSetup.
        if (now - lastShortActionTime < 300) {
            return true;
        }
        lastShortActionTime = now;
        return false;
    }

    public static boolean isPromptThrottled() {
        long now = System.currentTimeMillis();
        if (now - lastPromptTime < 800) {
            return true;
        }
        lastPromptTime = now;
        return false;
    }

    /**
     * Opens EditDataActivity, then closes the dialog whose confirm button was tapped.
     */
    public static void navigateToEditData(FragmentActivity activity, RuleDialog dialog, View view) {
        Intent intent = new Intent(activity, EditDataActivity.class);
        activity.startActivity(intent);
        dialog.getDialog().dismiss();
    }

    /**
     * Same steps as navigateToEditData; wired to the rejected-video dialog.
     */
    public static void navigateToEditDataAfterReject(FragmentActivity activity, RuleDialog dialog, View view) {
        Intent intent = new Intent(activity, EditDataActivity.class);
        activity.startActivity(intent);
        dialog.getDialog().dismiss();
    }

    public static void dismissTipDialog(RuleDialog dialog, View view) {
        dialog.getDialog().dismiss();
    }

    /**
     * Shows a tip-styled RuleDialog with a fixed heading; its confirm button only dismisses it.
     */
    public static void showTip(FragmentActivity activity, String message) {
        RuleDialog dialog = new RuleDialog(activity);
        dialog.setTipStyle();
        dialog.setContent("温馨提示", message);
        dialog.getBinding().tvConfirm.setOnClickListener(view -> dismissTipDialog(dialog, view));
        dialog.getDialog().show();
    }

    // 状态标志和时间戳
    /** True (with a toast) when the current user may not send text: muted (noSay 1). */
    public static boolean isTextRestricted(FragmentActivity activity) {
        if (app.ui.helper.UserInfoHelper.getUserInfo(activity).getData().noSay == 1) {
            ToastUtils.show("您已被禁言");
            return true;
        }
        return false;
    }

    /** True (with a toast) when the current user may not send pictures, voice or media: muted or noMedia 1. */
    public static boolean isMediaRestricted(FragmentActivity activity) {
        // A muted user gets only the mute toast, since this returns before the media check.
        if (isTextRestricted(activity)) {
            return true;
        }
        if (app.ui.helper.UserInfoHelper.getUserInfo(activity).getData().noMedia == 1) {
            ToastUtils.show("您暂时不能发送图片、语音和视频");
            return true;
        }
        return false;
    }

    public static boolean profileIncomplete = false;
    /**
     * Wall-clock milliseconds of each throttle's last accepted call, shared by every caller in the
     * process. If the clock goes back, now minus these is negative and calls stay throttled until
     * time catches up.
     */
    public static long lastCheckTime = 0;
    public static long lastActionTime = 0;
    public static long lastDialogTime = 0;
    public static long lastShortActionTime = 0;
    public static long lastPromptTime = 0;
}
