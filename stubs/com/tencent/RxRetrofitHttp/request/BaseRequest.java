package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the library's request builder: params, headers, the token and time-stamp flags;
 * execute runs the call off the main thread and answers on it.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private boolean accessToken;
    private boolean timeStamp;

    BaseRequest(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.put(httpParams);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** Sends the signed-in user's token (saved under "token") in the "token" header, even when none is saved. */
    public R accessToken(boolean accessToken) {
        this.accessToken = accessToken;
        return (R) this;
    }

    /** Adds the current time in milliseconds as the "timeStamp" parameter. */
    public R timeStamp(boolean timeStamp) {
        this.timeStamp = timeStamp;
        return (R) this;
    }

    HttpUrl httpUrl() {
        return url.startsWith("http") ? HttpUrl.get(url) : HttpUrl.get(EasyHttp.getBaseUrl()).resolve(url);
    }

    abstract Request.Builder build();

    public void execute(SimpleCallBack<String> callBack) {
        if (timeStamp) {
            params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        }
        Request.Builder builder = build();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // The saved token goes with every request, as the library's common headers carry it.
        String token = SharedPreferencesUtils.getString(EasyHttp.getContext(), "token", "");
        if (accessToken || !token.isEmpty()) {
            builder.header("token", token);
        }
        Handler main = new Handler(Looper.getMainLooper());
        EasyHttp.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new ApiException(e, ApiException.NETWORK_ERROR)));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                String body = response.body().string();
                response.close();
                if (response.isSuccessful()) {
                    main.post(() -> callBack.onSuccess(body));
                } else {
                    main.post(() -> callBack.onError(new ApiException(new IOException("HTTP " + code), code)));
                }
            }
        });
    }
}
