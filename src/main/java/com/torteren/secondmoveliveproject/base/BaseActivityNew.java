package com.torteren.secondmoveliveproject.base;

import android.view.View;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.dialog.LoadingDialog;
import com.torteren.secondmoveliveproject.utils.ScreenUtils;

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

    /** Dark status bar text on a light page, or light text. */
    public void initStatusBar(boolean darkText) {
        getWindow().getDecorView().setSystemUiVisibility(darkText ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }

    /** Keeps a title bar under a see-through status bar below it. */
    public void initTitleBar(View titleBar) {
        titleBar.setPadding(titleBar.getPaddingLeft(), ScreenUtils.getStatusBarHeight(this), titleBar.getPaddingRight(),
                titleBar.getPaddingBottom());
    }

    public void fitStatusBar(View titleBar) {
        initTitleBar(titleBar);
    }

    /** The signed-in user's row of the local user table; null while nobody is signed in. */
    public UserDataEntity getUserData() {
        UserDataOpenHelper helper = new UserDataOpenHelper(this, "USER_DATA_BEAN");
        List<UserDataEntity> users = new UserDataDaoMaster(helper.getWritableDatabase()).newSession().getUserDataBeanDao()
                .queryBuilder().where(UserDataBeanDao.Properties.States.eq(1)).list();
        helper.close();
        return users.isEmpty() ? null : users.get(0);
    }
}
