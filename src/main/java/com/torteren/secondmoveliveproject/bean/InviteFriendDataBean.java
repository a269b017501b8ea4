package com.torteren.secondmoveliveproject.bean;

/**
 * The invite page as the server answers it: the user's own invite code, the activity rule, the
 * reward for each friend who signs up, and the shares (fractions) of friends' gifts and recharges.
 */
public class InviteFriendDataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yaoqingma;
        private String huodongguize;
        private double rechargeInvite;
        private String subordinatereward;
        private double giftInvite;

        public String getYaoqingma() {
            return yaoqingma;
        }

        public String getHuodongguize() {
            return huodongguize;
        }

        public double getRechargeInvite() {
            return rechargeInvite;
        }

        public String getSubordinatereward() {
            return subordinatereward;
        }

        public double getGiftInvite() {
            return giftInvite;
        }
    }
}
