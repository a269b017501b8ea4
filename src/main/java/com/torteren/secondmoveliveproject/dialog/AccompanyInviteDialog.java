package com.torteren.secondmoveliveproject.dialog;

import androidx.appcompat.app.AppCompatActivity;

/** Invites the other user into the couple zone: the server's accompany text, and confirm. */
public class AccompanyInviteDialog extends ConfirmDialog {
    public AccompanyInviteDialog(AppCompatActivity activity) {
        super(activity);
        getBinding().tvTitle.setText("邀请陪伴");
        getBinding().tvConfirm.setText("邀请");
    }
}
