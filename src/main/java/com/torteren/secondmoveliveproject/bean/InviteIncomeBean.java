package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Rows of the invite page's income and invited-friends tabs: the invited friend and the reward
 * (supermoney) that came from them.
 */
public class InviteIncomeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pic;
        private String nick;
        private String supermoney;
        private String userid;

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public String getSupermoney() {
            return supermoney;
        }

        public String getUserid() {
            return userid;
        }
    }
}
