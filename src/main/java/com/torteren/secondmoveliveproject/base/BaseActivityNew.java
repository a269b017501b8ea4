package com.torteren.secondmoveliveproject.base;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.dialog.LoadingDialog;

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
}
