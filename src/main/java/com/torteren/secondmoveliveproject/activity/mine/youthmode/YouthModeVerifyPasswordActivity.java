/*
 * Turns youth mode off once the user has typed a complete password. When the password field
 * reports a full entry, its change listener calls closeYouthMode, which posts the digested
 * password to the close endpoint. The screen closes only on a server code of 0, and the server's
 * message is shown either way. The back button closes the screen without sending anything.
 */
package com.torteren.secondmoveliveproject.activity.mine.youthmode;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.maning.pswedittextlibrary.MNPasswordEditText;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.utils.Md5Utils;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zvdglks.ljwfg.R;

import org.json.JSONException;
import org.json.JSONObject;

public class YouthModeVerifyPasswordActivity extends BaseActivity {
    /**
     * Password entry widget bound by ButterKnife in onCreate; initView attaches the listener that
     * submits its content.
     */
    @BindView(R.id.getCodeTv)
    MNPasswordEditText getCodeTv;

    @Override
    public void initData() {}

    @Override
    public void initView() {
        this.getCodeTv.setOnTextChangeListener(new MNPasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String text, boolean isComplete) {
                // 密码输入完整后提交校验
                if (isComplete) {
                    // Runs on every change that reports a full entry, so editing and completing
                    // the password again sends another request.
                    closeYouthMode(text);
                }
            }
        });
    }

    /**
     * The password goes through Md5Utils.md5 and is sent under the key "pass"; the raw text is not
     * posted.
     */
    public final void closeYouthMode(String password) {
        EasyHttp.post(BaseNetWorkAllApi.APP_YOUTH_MODE_CLOSE)
                .params("pass", Md5Utils.md5(password))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt gives 0 when "code" is missing or not numeric, so such a
                            // reply also closes the screen.
                            if (jsonObject.optInt("code") == 0) {
                                finish();
                            }
                            // Shown after both accepted and rejected replies; on rejection the
                            // screen stays open so the user can retype.
                            ToastUtil.toastShortMessage(jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            // A reply that is not JSON shows no message and leaves the screen
                            // open.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Request-level failures show the library's message and keep the screen
                        // open.
                        ToastUtil.toastShortMessage(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.rl_back})
    public void onClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_youth_mode_verify_password;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding happens after super.onCreate so the views exist when getCodeTv is looked up.
        ButterKnife.bind(this);
    }
}
