package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the QQ SDK's entry (not served here). With no QQ app installed a share ends in the
 * SDK's own result: the not-installed error (-6), or the user's cancel when QQ is there.
 */
public class Tencent {

    private static boolean permissionGranted;
    private final Context context;

    private Tencent(Context context) {
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(context);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            listener.onCancel();
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            listener.onError(new UiError(-6, "手机QQ未安装", null));
        }
    }
}
