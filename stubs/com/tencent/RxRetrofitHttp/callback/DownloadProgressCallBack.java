package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

/**
 * Stand-in for the library's download callback; every method runs on the main thread.
 */
public abstract class DownloadProgressCallBack<T> {

    public abstract void onStart();

    /** Bytes so far of totalSize (the answer's length, -1 when unknown); done on the last call. */
    public abstract void update(long downLoadSize, long totalSize, boolean done);

    /** The saved file's path. */
    public abstract void onComplete(String path);

    public abstract void onError(ApiException e);
}
