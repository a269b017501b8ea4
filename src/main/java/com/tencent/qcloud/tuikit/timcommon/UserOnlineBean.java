package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

/**
 * The app's answer of getUserOnLine: each user's online status (2 offline) and region.
 */
public class UserOnlineBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
