package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's completion callback (Tencent IM, not served). */
public interface V2TIMCompleteCallback<T> {
    void onComplete(int code, String desc, T t);
}
