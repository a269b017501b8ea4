package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The user's verifications: each kind (authNameEn) with its status (0 none, 1 under review, 2 passed).
 */
public class AuthListBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public String authName;
            public String authNameEn;
            public String logo;
            public int status;
        }
    }
}
