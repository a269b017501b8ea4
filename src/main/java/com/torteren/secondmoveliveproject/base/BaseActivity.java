package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mj.activity.LoginNewActivity;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;
import com.torteren.secondmoveliveproject.activity.home.WebViewActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;

import app.ui.helper.UserInfoHelper;
import com.zvdglks.ljwfg.R;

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

    /** Hook for a screen that reads its intent's extras. */
    public void initExtra() {
    }

    /** The layout's top bar (top_title_bar): its title, the text on its right, and back. */
    public void showTopTitle(String title, String rightText, boolean showBack) {
        ((TextView) findViewById(R.id.tv_top_title)).setText(title);
        ((TextView) findViewById(R.id.tv_top_right)).setText(rightText);
        View back = findViewById(R.id.tv_top_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> finish());
    }

    /** Whether the album and camera may be used; asks for them when not. */
    public boolean checkPermission() {
        return hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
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

    public boolean hasAlbumPermission() {
        return hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean hasCameraPermission() {
        return checkCameraPermission();
    }

    /** Forgets the saved user and its token, then back to the login screen, over everything else. */
    public static void goToLogin(Activity activity) {
        UserInfoHelper.saveUserInfo(activity, new MinePersonalBean());
        SharedPreferencesUtils.saveString(activity, "token", "");
        activity.startActivity(new Intent(activity, LoginNewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The help page. */
    public static void openHelp(Activity activity) {
        activity.startActivity(new Intent(activity, WebViewActivity.class)
                .putExtra("url", BaseNetWorkAllApi.HTML_HELP).putExtra("title", "帮助中心"));
    }

    /** The included title bar: its title, and back closing the screen when shown. */
    public void setupTitleBar(String title, String right, boolean showBack) {
        TextView titleText = findViewById(R.id.title_text);
        View back = findViewById(R.id.back_button);
        if (titleText != null) {
            titleText.setText(title);
        }
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> finish());
        }
    }

    public void showLoadingDialog() {
        showLoading();
    }

    public void hideLoadingDialog() {
        hideLoading();
    }
}
