package com.tencent.RxRetrofitHttp.body;

/**
 * Stand-in for the library's upload progress callback, called on the main thread.
 */
public abstract class UIProgressResponseCallBack {

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
