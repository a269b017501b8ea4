/*
 * Caches a device OAID in a static field, backed by the "sp_oaid" preference. fetchOaid tries the
 * cache, then preferences, then DeviceIdProvider, and answers through the callback on every path,
 * possibly asynchronously.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import deviceid.DeviceIdCallback;
import deviceid.DeviceIdProvider;

public class OaidHelper {

    public static String oaid = "";

    public static String getOaid() {
        return oaid;
    }

    public static String loadOaid(Context context) {
        // Preferences are read only while the cache is empty; once set, the in-memory value wins.
        if (TextUtils.isEmpty(oaid)) {
            oaid = SharedPreferencesUtils.getString(context, "sp_oaid", "");
        }
        return oaid;
    }

    public static String setOaid(String newOaid) {
        oaid = newOaid;
        return oaid;
    }

    public interface OaidCallback {
        void onOaidReceived(String oaid);
    }

    public static void fetchOaid(Context context, OaidCallback callback) {
        if (TextUtils.isEmpty(oaid)) {
            oaid = SharedPreferencesUtils.getString(context, "sp_oaid", "");
        }
        if (!TextUtils.isEmpty(oaid)) {
            callback.onOaidReceived(oaid);
        } else {
            // Only a successful lookup is saved to preferences. On failure a fixed fallback stays
            // in memory for this process only, so the lookup runs again after a restart.
            DeviceIdProvider.requestId(context, new DeviceIdCallback() {
                @Override
                public void onSuccess(String newOaid) {
                    setOaid(newOaid);
                    SharedPreferencesUtils.saveString(context, "sp_oaid", getOaid());
                    callback.onOaidReceived(getOaid());
                }

                @Override
                public void onFailure(Exception e) {
                    setOaid("aaaaaaaa-aaaa-aaaa-aaaa-aaaaaaaaaaaa");
                    callback.onOaidReceived(getOaid());
                }
            });
        }
    }
}
