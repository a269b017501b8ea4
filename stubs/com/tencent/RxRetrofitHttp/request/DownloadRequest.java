package com.tencent.RxRetrofitHttp.request;

import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.DownloadProgressCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the library's download request: a GET whose answer is saved as savePath +
 * saveName (written beside it first, so a broken download leaves no file there).
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {

    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    @Override
    Request.Builder build() {
        return new Request.Builder().url(httpUrl()).get();
    }

    public void execute(DownloadProgressCallBack<String> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        callBack.onStart();
        EasyHttp.getOkHttpClient().newCall(build().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(new ApiException(e, ApiException.NETWORK_ERROR)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        int code = answer.code();
                        main.post(() -> callBack.onError(new ApiException(new IOException("HTTP " + code), code)));
                        return;
                    }
                    File dir = new File(savePath);
                    dir.mkdirs();
                    File file = new File(dir, saveName);
                    File part = new File(dir, saveName + ".part");
                    long total = answer.body().contentLength();
                    long done = 0;
                    try (InputStream in = answer.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            long sofar = done;
                            main.post(() -> callBack.update(sofar, total, false));
                        }
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("cannot save " + file);
                    }
                    long size = done;
                    main.post(() -> {
                        callBack.update(size, total, true);
                        callBack.onComplete(file.getAbsolutePath());
                    });
                } catch (IOException e) {
                    main.post(() -> callBack.onError(new ApiException(e, ApiException.NETWORK_ERROR)));
                }
            }
        });
    }
}
