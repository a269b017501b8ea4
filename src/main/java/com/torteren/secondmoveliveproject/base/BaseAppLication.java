package com.torteren.secondmoveliveproject.base;

import android.app.Application;
import android.content.Context;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.ArrayList;
import java.util.List;

import app.ui.helper.SystemConfigCache;

/**
 * The app: holds the application context, the attribute list and the hi text, and points the
 * HTTP library at the server that the saved setting names.
 */
public class BaseAppLication extends Application {

    private static BaseAppLication instance;

    public static List<String> definitionList = new ArrayList<>();

    public String sayHiText;

    public static BaseAppLication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SystemConfigCache.restoreStoreUrl();
        SystemConfigCache.restoreStoreEnabled();
        EasyHttp.init(this);
        EasyHttp.setBaseUrl(BaseNetWorkAllApi.baseUrlIP);
    }
}
