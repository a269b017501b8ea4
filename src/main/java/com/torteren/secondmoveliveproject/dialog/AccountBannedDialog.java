package com.torteren.secondmoveliveproject.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zvdglks.ljwfg.R;

/** The other user's account is banned; tv_exit (hidden until a caller shows it) leaves. */
public class AccountBannedDialog {
    public static Dialog dialog;

    public static Dialog create(Activity activity) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_account_banned, null);
        dialog = DialogFactory.createDialogWithMargin(activity, root, 40, false);
        return dialog;
    }
}
