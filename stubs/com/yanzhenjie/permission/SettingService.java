package com.yanzhenjie.permission;

/**
 * Stand-in for AndPermission's way to the app's settings page (not served here).
 */
public interface SettingService {
    void execute();

    void cancel();
}
