/*
 * Gives subclasses one lazily created LoadingDialog per activity: showLoading builds it on first
 * use, sets its text and shows it, and hideLoading dismisses it when it exists. showLoadingMessage
 * and refreshUi only forward to these.
 */
package com.torteren.secondmoveliveproject.base;

import androidx.appcompat.app.AppCompatActivity;

import com.torteren.secondmoveliveproject.dialog.LoadingDialog;

/**
 * Base of the Kotlin screens: the loading dialog.
 */
public class BaseActivityNew extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    public void showLoading() {
        showLoading("加载中");
    }

    public void showLoading(String message) {
        // Skipped while finishing, so no dialog is shown over a closing window.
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
}
