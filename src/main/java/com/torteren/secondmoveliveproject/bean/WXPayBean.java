package com.torteren.secondmoveliveproject.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat order as the server answers it: what the WeChat SDK's PayReq needs.
 */
public class WXPayBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
