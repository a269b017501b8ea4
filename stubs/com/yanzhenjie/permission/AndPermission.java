package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.List;

/**
 * Stand-in for AndPermission (com.yanzhenjie:permission, not served here): runtime permissions
 * through the system's request.
 */
public final class AndPermission {

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    /** Whether the user refused one of these for good (the system no longer asks). */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's page of the system settings. */
    public static SettingService permissionSetting(Activity activity) {
        return new SettingService() {
            @Override
            public void execute() {
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null)));
            }

            @Override
            public void cancel() {
            }
        };
    }

    public static final class Options {
        private final Activity activity;

        Options(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            return new Request(activity).permission(permissions);
        }
    }
}
