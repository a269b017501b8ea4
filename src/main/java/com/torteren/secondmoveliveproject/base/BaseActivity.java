package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mj.activity.LoginNewActivity;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

import app.ui.helper.UserInfoHelper;

import butterknife.ButterKnife;

/**
 * Base of the Java screens: inflates getLayoutId(), binds the ButterKnife fields, then
 * initView() and initData().
 */
public abstract class BaseActivity extends BaseActivityNew {

    /** The signed-in user, as the screens ask for it (null while nobody is signed in). */
    public MinePersonalBean.DataBean loginUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginUser = UserInfoHelper.getUserInfo(this).getData();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /** The layout; screens name it here or in getLayoutResId(). */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        throw new IllegalStateException("no layout");
    }

    /** Events a screen subscribes to without its own type. */
    public void onMessageEvent(Object event) {
    }

    public abstract void initView();

    public abstract void initData();

    /** Whether the album and camera may be used; asks for them when not. */
    public boolean checkPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 1);
                return false;
            }
        }
        return true;
    }

    /** Whether the Weibo app is installed. */
    public static boolean isWeiboInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Back to the login screen, over everything else. */
    public static void goToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginNewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The help page. */
    public static void openHelp(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", BaseNetWorkAllApi.HTML_HELP).putExtra("title", "帮助中心"));
    }
}
