package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Whether the device is online, and the nick style of a VIP.
 */
public class NetworkChecker {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseAppLication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A VIP ("1") nick is red, others keep the default colour. */
    public static void setVipNickStyle(String isVip, TextView textView) {
        if ("1".equals(isVip)) {
            textView.setTextColor(Color.parseColor("#FF4D4F"));
        }
    }
}
