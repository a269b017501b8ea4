package com.torteren.secondmoveliveproject.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mj.activity.LoginNewActivity;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.dialog.LoadingDialog;
import com.torteren.secondmoveliveproject.utils.ScreenUtils;

import app.ui.helper.UserInfoHelper;

import java.util.List;

import database.UserDataOpenHelper;
import db.UserDataDaoMaster;
import db.UserDataEntity;

/**
 * Base of the Kotlin screens: the loading dialog, the status bar.
 */
public class BaseActivityNew extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    public void showLoading() {
        showLoading("加载中");
    }

    public void showLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showLoadingMessage(String message) {
        showLoading(message);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void refreshUi() {
        hideLoading();
    }

    /** Dark status bar text, for a light page. */
    public void initStatusBar() {
        initStatusBar(true);
    }

    /** Dark status bar text on a light page, or light text. */
    public void initStatusBar(boolean darkText) {
        getWindow().getDecorView().setSystemUiVisibility(darkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    public void fitStatusBar(View titleBar) {
        initTitleBar(titleBar);
    }

    public void initTopBar(View topBar) {
        initTitleBar(topBar);
    }

    public void setToolbar(View toolbar) {
        initTitleBar(toolbar);
    }

    public void setTitleBarView(View titleBar) {
        initTitleBar(titleBar);
    }

    /** The signed-in user, as login saved it. */
    public MinePersonalBean.DataBean currentUser() {
        return UserInfoHelper.getUserInfo(this).getData();
    }

    public MinePersonalBean.DataBean getUserInfo() {
        return currentUser();
    }

    /** The signed-in user's row of the local user table; null while nobody is signed in. */
    public UserDataEntity getUserData() {
        UserDataOpenHelper helper = new UserDataOpenHelper(this, "USER_DATA_BEAN");
        List<UserDataEntity> users = new UserDataDaoMaster(helper.getWritableDatabase()).newSession().getUserDataBeanDao()
                .queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).list();
        helper.close();
        return users.isEmpty() ? null : users.get(0);
    }

    public void dismissLoading() {
        hideLoading();
    }

    /** Keeps a title bar under a see-through status bar below it. */
    public void initTitleBar(View titleBar) {
        titleBar.setPadding(titleBar.getPaddingLeft(), ScreenUtils.getStatusBarHeight(this), titleBar.getPaddingRight(),
                titleBar.getPaddingBottom());
    }

    /** Where the user is. */
    public static class LocationInfo {
        /** The city, "" when unknown. */
        public final String address;

        LocationInfo(String address) {
            this.address = address;
        }
    }

    /** The signed-in user's city, as the server knows it. */
    public LocationInfo getLocationInfo() {
        MinePersonalBean.DataBean user = UserInfoHelper.getUserInfo(this).getData();
        return new LocationInfo(user == null || user.address == null ? "" : user.address);
    }

    /** Whether someone is signed in; opens the login screen when not. */
    public boolean checkLogin() {
        if (UserInfoHelper.getUserInfo(this).getData() != null) {
            return true;
        }
        startActivity(new Intent(this, LoginNewActivity.class));
        return false;
    }

    /** Whether all these are granted; asks for the missing ones when not. */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, 2);
                return false;
            }
        }
        return true;
    }

    /** Photos and videos of the device. */
    public boolean checkMediaPermission() {
        return Build.VERSION.SDK_INT >= 33
                ? hasPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
                : hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public boolean checkGalleryPermission() {
        return checkMediaPermission();
    }

    public boolean checkRecordPermission() {
        return hasPermissions(Manifest.permission.RECORD_AUDIO);
    }

    public boolean checkCameraPermission() {
        return hasPermissions(Manifest.permission.CAMERA);
    }
}
