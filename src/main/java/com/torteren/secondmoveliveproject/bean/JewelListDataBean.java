/*
 * Lists diamond packages with the user's balance as public fields and no accessors; code and msg
 * carry the answer's status beside the data.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The diamond packages on sale and the user's balance (yue).
 */
public class JewelListDataBean {
    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * money, diamonds and give are strings, so a caller parses them before doing any
         * arithmetic.
         */
        public List<ListBean> list;
        public String yue;

        public static class ListBean {
            public String id;
            public String money;
            public String name;
            public String diamonds;
            public String give;
        }
    }
}
