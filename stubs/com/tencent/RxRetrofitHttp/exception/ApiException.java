package com.tencent.RxRetrofitHttp.exception;

/**
 * Stand-in for the library's request failure: the cause's message and a code (an HTTP status,
 * or NETWORK_ERROR when no answer came).
 */
public class ApiException extends Exception {

    public static final int NETWORK_ERROR = 1002;

    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
