package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Another user as a chat or a couple zone sees them, and the relation with them.
 */
public class UserInfoBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String nick;
        public String pic;
        public int sex;
        public String wechatNum;
        public String mobileNum;
        public UserSetting userSetting;
        /** The relation: since when, the stages of the companion value, the value, the streak. */
        public String peibanCreateTime;
        public List<ClockIn> clockInsByIntegral;
        public int integral;
        public int clockInDay;
        public int integralLook;
        public int intimacy;
        /** Intimacy with this user: the score, its level, and the score of the next level. */
        public String diaIntimacy;
        public int diaIntimacyLevel;
        public int diaIntimacyNext;

        /** What the chat shows: remark, relation (nanid/nvid), prices, levels, card and tasks. */
        public int isCanSay = 1;
        public String noSayReason;
        public String bgbeizhu;
        public String nanid;
        public String nvid;
        public int videoPrice;
        public int voicePrice;
        public String definition;
        public GetOtherUserDataBean.VipMap vipMap = new GetOtherUserDataBean.VipMap();
        public int states;
        public List<TaskBean> relationTasks;
        public int goddessLevel;
        public int wealthLevel;
        private String tengxuncode;
        private String xingxiang;
        private String mysign;
        private String address;
        private String zhiyename;
        private String shengao;
        private int age;
        private String type;

        public String getTengxuncode() { return tengxuncode; }
        public String getXingxiang() { return xingxiang; }
        public String getMysign() { return mysign; }
        public String getAddress() { return address; }
        public String getZhiyename() { return zhiyename; }
        public String getShengao() { return shengao; }
        public int getAge() { return age; }
        public int getStates() { return states; }
        public void setType(String type) { this.type = type; }

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public int getSex() {
            return sex;
        }
    }

    /** Whether the user's mobile and WeChat may be seen, and from what intimacy. */
    public static class UserSetting implements Serializable {
        public int isLookWechat;
        public int isLookMobile;
        public int intimacyLook;
    }

    /** A stage: type 1 by days, else by companion value; its gift's content and icon. */
    public static class ClockIn implements Serializable {
        public int type;
        public int day;
        public int integral;
        public String content;
        public String icon;
    }
}
