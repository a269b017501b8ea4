package com.yanzhenjie.permission;

import java.util.List;

/**
 * Stand-in for AndPermission's callback (com.yanzhenjie:permission, not served here).
 */
public interface Action {
    void onAction(List<String> permissions);
}
