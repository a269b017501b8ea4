package com.by.im.ui;

import com.torteren.secondmoveliveproject.utils.RechargeDialog;

/** After a recharge the chat reloads the other user's state. */
public class RechargeSuccessListener implements RechargeDialog.PaySuccessListener {
    public final C2CChatFragment fragment;

    public RechargeSuccessListener(C2CChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayFinished() {
        if (fragment.isAdded()) {
            fragment.refreshUserStatus();
        }
    }
}
