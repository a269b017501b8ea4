package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The gifts in the user's backpack, each with how many are held.
 */
public class MyBeiBaoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String giftname;
        private String picture;
        private int liwushuliang;

        public String getGiftname() {
            return giftname;
        }

        public String getPicture() {
            return picture;
        }

        public int getLiwushuliang() {
            return liwushuliang;
        }
    }
}
