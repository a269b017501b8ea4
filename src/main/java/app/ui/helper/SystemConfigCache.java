/*
 * Caches the system configuration in a static field, persisted as JSON in shared preferences. It
 * also persists a store flag and a base URL, which the restore methods copy into global fields.
 * getConfig loads lazily; saveConfig updates memory and storage together.
 */
package app.ui.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import config.AppConfig;
import model.SystemConfig;

public class SystemConfigCache {

    public static SystemConfig config;

    public static SystemConfig getConfig() {
        // If nothing was saved, config stays null, so the next call reads storage again.
        if (config == null) {
            String configString = SharedPreferencesUtils.getString(BaseAppLication.getContext(), "system_config", "");
            if (!TextUtils.isEmpty(configString)) {
                Gson gson = new Gson();
                config = gson.fromJson(configString, SystemConfig.class);
            }
        }
        return config;
    }

    public static void restoreStoreEnabled() {
        // The current value serves as the default, so with nothing saved the flag keeps its value.
        AppConfig.storeEnabled = SharedPreferencesUtils.getBoolean(BaseAppLication.getContext(), "store", AppConfig.storeEnabled);
    }

    public static void restoreStoreUrl() {
        // saveStoreUrl alone does not change baseUrlIP; the saved URL takes effect only when this
        // method runs.
        BaseNetWorkAllApi.baseUrlIP = SharedPreferencesUtils.getString(BaseAppLication.getContext(), "store_url", BaseNetWorkAllApi.baseUrlIP);
    }

    public static void saveStoreEnabled(boolean enabled) {
        SharedPreferencesUtils.saveBoolean(BaseAppLication.getContext(), "store", enabled);
    }
    public static void saveStoreUrl(String url) {
        SharedPreferencesUtils.saveString(BaseAppLication.getContext(), "store_url", url);
    }


    public static void saveConfig(SystemConfig config) {
        // Assigning the field before writing means later getConfig calls return this object
        // without reading storage.
        SystemConfigCache.config = config;
        Gson gson = new Gson();
        String configString = gson.toJson(SystemConfigCache.config);
        SharedPreferencesUtils.saveString(BaseAppLication.getContext(), "system_config", configString);
    }
}
