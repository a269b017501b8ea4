package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's SDK (not served here): there is no Alipay app to pay in, so every order
 * ends as the user's cancel, as the SDK reports it.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK, then answers resultStatus 6001 (cancelled by the user). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
