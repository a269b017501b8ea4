/*
 * Shows the sign-in result through a RuleDialog in tip style, leaving only the confirm button,
 * which closes it. The body joins result.onDay and result.reward, and the caller shows the dialog
 * from getDialog.
 */
package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.torteren.secondmoveliveproject.bean.SignInResultBean;

/**
 * What a sign-in gave, with one button to close.
 */
public class SignResultDialog {

    private final RuleDialog dialog;

    public SignResultDialog(Activity activity, SignInResultBean result) {
        dialog = new RuleDialog(activity);
        dialog.setTipStyle();
        dialog.setContent("签到成功", "已连续签到" + result.onDay + "天，获得" + result.reward);
    }

    public Dialog getDialog() {
        return dialog.getDialog();
    }
}
