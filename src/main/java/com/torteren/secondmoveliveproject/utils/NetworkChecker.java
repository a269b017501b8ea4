package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.graphics.Color;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * Whether the device is online, and the nick style of a VIP.
 */
public class NetworkChecker {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseAppLication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** A VIP ("1") nick is red, others keep the default colour. */
    public static void setVipNickStyle(String isVip, TextView textView) {
        if ("1".equals(isVip)) {
            textView.setTextColor(Color.parseColor("#FF4D4F"));
        }
    }
}
