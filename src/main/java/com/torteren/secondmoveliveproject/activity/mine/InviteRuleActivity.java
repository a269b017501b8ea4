/*
 * Lays out a fixed title and an initially empty rule text in code. Only when the "tag" extra
 * equals "invite" does it post one request with token and timestamp and fill the text from the
 * reply. With any other tag the rule text stays empty.
 */
package com.torteren.secondmoveliveproject.activity.mine;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rules screen; with extra tag "invite" it shows the invite activity's rule from the server.
 */
public class InviteRuleActivity extends AppCompatActivity {

    public TextView rule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("邀请规则");
        title.setTextSize(18);
        rule = new TextView(this);
        root.addView(title);
        root.addView(rule);
        setContentView(root);
        // Putting the constant first makes a missing tag just false instead of a null call.
        if ("invite".equals(getIntent().getStringExtra("tag"))) {
            EasyHttp.post(BaseNetWorkAllApi.APP_yaoqing).accessToken(true).timeStamp(true).execute(new SimpleCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    try {
                        JSONObject answer = new JSONObject(t);
                        // Code 0 shows data's huodongguize, which is empty if absent because of
                        // optString, and other codes show msg. A missing code or data object
                        // throws JSONException, which is only printed and leaves the text empty.
                        rule.setText(answer.getInt("code") == 0
                                ? answer.getJSONObject("data").optString("huodongguize") : answer.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // A failed request shows the exception's message in place of the rule.
                    rule.setText(e.getMessage());
                }
            });
        }
    }
}
