/*
 * Builds its form in code: three type labels, a note, a diamond count and a send label. Sending
 * posts the note, diamonds and play type to the red-pack endpoint with the token and timestamp.
 * Code 0 returns the server's data as redId together with selectType and the note. Code 1002 opens
 * the recharge dialog, and any other code shows the server's msg.
 */
package com.by.im.ui;

import android.content.Intent;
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
import com.torteren.secondmoveliveproject.utils.RechargeDialog;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A red pack with a task for the other user of a chat: the task (2 voice, 3 video, 4 photo), a
 * note and the diamonds; made on the server, it returns redId, selectType and content.
 */
public class CreateRedPackActivity extends AppCompatActivity {
    public EditText etContent;
    public EditText etPrice;
    /**
     * Defaults to 2 (voice), so sending without tapping a type asks for a voice task.
     */
    public int selectType = 2;
    public TextView tvSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("发红包");
        root.addView(title);
        LinearLayout types = new LinearLayout(this);
        String[] names = {"语音", "视频", "照片"};
        for (int i = 0; i < names.length; i++) {
            TextView type = new TextView(this);
            type.setText(names[i]);
            // Labels at index 0, 1 and 2 give 2, 3 and 4. The copy into value is needed because a
            // lambda can capture only an effectively final variable, not the loop's i.
            int value = i + 2;
            type.setOnClickListener(v -> selectType = value);
            types.addView(type);
        }
        root.addView(types);
        etContent = new EditText(this);
        etContent.setHint("恭喜发财");
        root.addView(etContent);
        etPrice = new EditText(this);
        etPrice.setHint("钻石数");
        root.addView(etPrice);
        tvSend = new TextView(this);
        tvSend.setText("塞进红包");
        tvSend.setOnClickListener(v -> create());
        root.addView(tvSend);
        setContentView(root);
    }

    private void create() {
        String price = etPrice.getText().toString().trim();
        // Empty input or exactly "0" is refused here, and any other value is checked only by the
        // server.
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            ToastUtils.show("请设置钻石数");
            return;
        }
        // An empty note falls back to the hint text, so both the request and the returned content
        // carry a non-empty note.
        String content = TextUtils.isEmpty(etContent.getText().toString().trim()) ? "恭喜发财" : etContent.getText().toString().trim();
        EasyHttp.post(BaseNetWorkAllApi.APP_RED_PACK_CREATE).params("content", content).params("price", price)
                .params("playType", "" + selectType).accessToken(true).timeStamp(true)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String json) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // optInt gives 0 for a missing code, so such a reply is handled as a
                            // success.
                            int code = object.optInt("code");
                            if (code == 0) {
                                setResult(RESULT_OK, new Intent().putExtra("redId", object.optString("data"))
                                        .putExtra("selectType", selectType).putExtra("content", content));
                                finish();
                            } else if (code == 1002) {
                                // The activity stays open behind the recharge dialog, so the same
                                // form can be sent again.
                                new RechargeDialog(CreateRedPackActivity.this).getDialog().show();
                            } else {
                                ToastUtils.show(object.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON is only logged, and the form stays open
                            // with no message.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
