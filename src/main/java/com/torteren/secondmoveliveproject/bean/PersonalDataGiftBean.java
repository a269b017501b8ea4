/*
 * Holds the answer for a user's data tab: a status code, and a DataBean with the gifts received
 * and the profile rows, read through getters. Profile values such as age and height are strings,
 * so a screen can show them as given. Each gift row is a public-field GiftListBean with a count.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The data tab of a user's page: the gifts received, the tags and the profile rows.
 */
public class PersonalDataGiftBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GiftListBean> giftList;
        /**
         * The tags come as one string, not a list, so any splitting into separate tags is left to
         * the caller.
         */
        private String biaoqian;
        private String age;
        private String xueli;
        private String address;
        private String nianshouru;
        private String xingzuo;
        private String shengao;
        private String zhiye;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getAge() {
            return age;
        }

        public String getXueli() {
            return xueli;
        }

        public String getAddress() {
            return address;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiye() {
            return zhiye;
        }

        /** A gift received, with how many. */
        public static class GiftListBean {
            public String giftname;
            public String picture;
            /**
             * A primitive int, so a missing count reads as 0.
             */
            public int num;
        }
    }
}
