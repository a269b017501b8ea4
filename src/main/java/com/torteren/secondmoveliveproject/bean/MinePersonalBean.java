package com.torteren.secondmoveliveproject.bean;

/**
 * The signed-in user, as login returns it.
 */
public class MinePersonalBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /** The first-recharge gift pack on offer to this user; null when there is none. */
    public GiftPackage getGiftPackage() {
        return data == null ? null : data.giftPackage;
    }

    public static class GiftPackage {
        public String price;
        public Rewards rewards;

        public static class Rewards {
            public int videoCardNum;
            public int chatCardNum;
            public int diamondNum;
            public int vipNum;
        }
    }

    public static class DataBean {
        public String id;
        public String tengxuncode;
        private int sex;
        private String nick;
        private String pic;
        private String birthday;
        public String definition;
        /** "2": a user who must set a greeting before a beckon. */
        public int userType;
        private int isReal;
        public int isConstraintRealByTanPu;
        /** The video wall, and its audit state (0 waiting, 1 passed, other: rejected). */
        public String video;
        public int videostate;
        /** 0 while no one-key hi is set. */
        public int oneChatstate;
        /** 2: that pay method is hidden. */
        public int isLookZfbPay;
        public int isLookWxPay;
        /** 2: WeChat pays through its H5 page. */
        public int wxPayState;
        public GiftPackage giftPackage;
        private GetOtherUserDataBean.VipMap vipMap = new GetOtherUserDataBean.VipMap();
        /** The city the user is in, "" when unknown. */
        public String address;
        /** The couple zone's clock-in rules. */
        public String relationRule;
        /** 1: photos and videos may be chosen, else photos only. */
        public int isDisplayVide;
        /** The short id of the user's group (店铺), "" for none. */
        public String societyShortId;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return id;
        }

        public GetOtherUserDataBean.VipMap getVipMap() {
            return vipMap;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIsReal() {
            return isReal;
        }
            /** What the chat uses: the official tip, the own mini circle, the contact number and its check, the accost count. */
        public String officialPrompt;
        public String minGroupId;
        public String minGroupName;
        public String groupHeads;
        public String wechatNum;
        public int contactNum;
        private String usercode;
        /** 1: the user may not send text (noSay) or pictures, voice and media (noMedia). */
        public int noSay;
        public int noMedia;
        private java.util.List<UserAuthDtoListBean> userAuthDtoList;

        public String getUsercode() {
            return usercode;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public java.util.List<UserAuthDtoListBean> getUserAuthDtoList() {
            return userAuthDtoList;
        }

        /** One verification of the user: its kind (WECHAT_AUTH ...) and status (2 passed). */
        public static class UserAuthDtoListBean {
            private String authNameEn;
            private Integer status;

            public String getAuthNameEn() {
                return authNameEn;
            }

            public Integer getStatus() {
                return status;
            }
        }
    }
}
