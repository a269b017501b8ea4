package com.torteren.secondmoveliveproject.activity.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.zvdglks.ljwfg.R;

/**
 * Shows the page of extra "url" (a path is taken from the server) under extra "title".
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(url.startsWith("http") ? url : BaseNetWorkAllApi.baseUrlIP + url);
    }
}
