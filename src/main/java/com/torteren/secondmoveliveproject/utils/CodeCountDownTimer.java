/*
 * Counts down on a verification-code button: while running it shows the remaining seconds and
 * refuses clicks, and when done it restores clickability with retry text, keeping the same color
 * throughout.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer extends CountDownTimer {
    public TextView codeButton;
    public Context context;

    public CodeCountDownTimer(Context context, long millisInFuture, long countDownInterval, TextView codeButton) {
        super(millisInFuture, countDownInterval);
        this.codeButton = codeButton;
        this.context = context;
    }

    @Override
    public void onFinish() {
        codeButton.setText("重新获取验证码");
        codeButton.setClickable(true);
        codeButton.setTextColor(Color.parseColor("#E91F6E"));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setClickable(false);
        // Integer division floors the seconds: 59,400 ms left shows 59.
        codeButton.setText(millisUntilFinished / 1000 + "s后重试");
        codeButton.setTextColor(Color.parseColor("#E91F6E"));
    }
}
