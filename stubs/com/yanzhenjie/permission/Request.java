package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AndPermission's request (not served here): granted permissions go to onGranted at
 * once, others are asked for through the system, and the answer goes to onGranted or onDenied.
 */
public final class Request {

    private final Activity activity;
    private String[] permissions = new String[0];
    private Action granted;
    private Action denied;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Request onGranted(Action granted) {
        this.granted = granted;
        return this;
    }

    public Request onDenied(Action denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(Arrays.asList(permissions));
            }
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        // Unlike AndPermission, which asks through its own bridge activity and accepts any
        // Activity, this stub casts to ComponentActivity, so a plain Activity throws
        // ClassCastException.
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("and_permission_" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    List<String> refused = new ArrayList<>();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            refused.add(permission);
                        }
                    }
                    if (refused.isEmpty() && granted != null) {
                        granted.onAction(Arrays.asList(permissions));
                    } else if (!refused.isEmpty() && denied != null) {
                        denied.onAction(refused);
                    }
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}
