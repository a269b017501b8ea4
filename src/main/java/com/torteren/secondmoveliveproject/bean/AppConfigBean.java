package com.torteren.secondmoveliveproject.bean;

/**
 * The server's app configuration (GET_SYSTEM_CONFIG with no key) as UserInfoHelper keeps it:
 * the invite page's reward texts.
 */
public class AppConfigBean {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String reward1 = "";
        public String reward2 = "";
        public String reward3 = "";
    }
}
