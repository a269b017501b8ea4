package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * Rows of the invite page's reward rank: the inviter and the rewards (money) they have earned.
 */
public class InviteRank {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private AppUser appUser;
        private String money;

        public AppUser getAppUser() {
            return appUser;
        }

        public String getMoney() {
            return money;
        }
    }

    public static class AppUser {
        private String pic;
        private String nick;

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }
    }
}
