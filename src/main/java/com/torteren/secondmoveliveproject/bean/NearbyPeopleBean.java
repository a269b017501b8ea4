/*
 * Holds a page of nearby users read through getters: identity, avatar, medal, voice signature,
 * profile rows, online, status and verification flags, and a VIP marker in a VipMap nested here.
 * setIsBeckoning is the one setter, so the beckon flag is the only value a caller may change on a
 * row once it is loaded. Numeric-looking fields are a mix of ints, strings and one boxed Integer,
 * so each needs handling by its own type.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of nearby people.
 */
public class NearbyPeopleBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * userid is an int here, while UserInfoBean and MinePersonalBean keep ids as strings, so
         * comparing ids across them needs a conversion.
         */
        private int userid;
        private String texcode;
        private String usernick;
        private String usericon;
        private String medal;
        private int isBeckoning;
        /**
         * This is the VipMap class nested below, not GetOtherUserDataBean's. Nothing initialises
         * it, so it stays null unless the data sets it.
         */
        private VipMap vipMap;
        private String voiceSignature;
        /**
         * The voice signature's length comes as a string, so a caller parses it before using it as
         * a number.
         */
        private String voiceSignatureSeconds;
        private String qianming;
        private String address;
        private String shengao;
        private String zhiyename;
        private int usersex;
        private int isReal;
        private int status;
        private int onlinestatus;
        /**
         * Boxed Integer, unlike the other ints, so it can be null; unboxing it straight into an
         * int then throws NullPointerException.
         */
        private Integer age;

        public int getUserid() {
            return userid;
        }

        public String getTexcode() {
            return texcode;
        }

        public String getUsernick() {
            return usernick;
        }

        public String getUsericon() {
            return usericon;
        }

        public String getMedal() {
            return medal;
        }

        public int getIsBeckoning() {
            return isBeckoning;
        }

        /**
         * Lets a loaded row record a new beckon state in place.
         */
        public void setIsBeckoning(int isBeckoning) {
            this.isBeckoning = isBeckoning;
        }

        public VipMap getVipMap() {
            return vipMap;
        }

        public String getVoiceSignature() {
            return voiceSignature;
        }

        public String getVoiceSignatureSeconds() {
            return voiceSignatureSeconds;
        }

        public String getQianming() {
            return qianming;
        }

        public String getAddress() {
            return address;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public int getUsersex() {
            return usersex;
        }

        public int getIsReal() {
            return isReal;
        }

        public int getStatus() {
            return status;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public Integer getAge() {
            return age;
        }
    }

    /**
     * isVip is text rather than a boolean or number, so callers compare it as a string.
     */
    public static class VipMap {
        private String isVip;

        public String getIsVip() {
            return isVip;
        }
    }
}
