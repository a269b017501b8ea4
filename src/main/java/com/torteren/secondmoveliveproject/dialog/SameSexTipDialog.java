package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;

/** Tells the user that the other one is of the same sex. */
public class SameSexTipDialog {
    public static Dialog create(Activity activity) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.getBinding().tvTitle.setText("温馨提示");
        dialog.getBinding().tvContent.setText("对方与您性别相同");
        dialog.getBinding().tvCancel.setVisibility(android.view.View.GONE);
        dialog.getBinding().tvConfirm.setText("我知道了");
        return dialog.getDialog();
    }
}
