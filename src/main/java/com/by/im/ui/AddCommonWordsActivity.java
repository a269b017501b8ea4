/*
 * Builds its screen in code as a vertical title, text box and save label. On save it posts the
 * trimmed text to the phrase-adding endpoint with the access token and timestamp. A reply with
 * code 0 shows a success toast and closes the screen. Any other code shows the server's msg, a
 * network error shows the exception's message, and a reply that is not JSON is only logged,
 * leaving the screen open.
 */
package com.by.im.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds a quick phrase of the user's own (saved on the server), then goes back to the chat. */
public class AddCommonWordsActivity extends AppCompatActivity {
    public EditText etContent;
    public TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("添加常用语");
        root.addView(title);
        etContent = new EditText(this);
        etContent.setHint("请输入常用语");
        root.addView(etContent);
        tvSave = new TextView(this);
        tvSave.setText("保存");
        tvSave.setOnClickListener(v -> save());
        root.addView(tvSave);
        setContentView(root);
    }

    private void save() {
        // Trimming means input made only of spaces counts as empty and is refused before any
        // request is made.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_EXPRESSIONSADD).params("content", content).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // optInt yields 0 when code is absent, so a reply without a code is
                            // handled as a success.
                            if (object.optInt("code") == 0) {
                                ToastUtils.show("添加成功");
                                // finish() runs inside the callback, so the screen stays until the
                                // server answers, and no result is set for the caller.
                                finish();
                            } else {
                                ToastUtils.show(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
