package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The sign-in week: days signed in a row (onDay) and each day's reward.
 */
public class SignBean {

    public static class DataBean {
        public String onDay;
        public List<ListBean> list;

        public static class ListBean {
            public String day;
            public String reward;
        }
    }
}
