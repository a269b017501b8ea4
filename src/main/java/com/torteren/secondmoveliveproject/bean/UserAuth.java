/*
 * Lists a user's verifications, each with a display name, an English key and a status; code is the
 * answer's status.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A user's verifications with their status (2: passed).
 */
public class UserAuth {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String authName;
        private String authNameEn;
        /**
         * A primitive int, so a missing status reads as 0, unlike the nullable Integer in
         * MinePersonalBean's UserAuthDtoListBean.
         */
        private int status;

        public String getAuthName() {
            return authName;
        }

        public String getAuthNameEn() {
            return authNameEn;
        }

        public int getStatus() {
            return status;
        }
    }
}
