/*
 * Holds the answer for another user's page: code and msg, plus a DataBean with that user's profile
 * and the viewer's relation to them. DataBean, VipMap and SignatureDto are Serializable, so the
 * whole profile can travel in an Intent or Bundle. Every field type inside them must stay
 * serializable for that to keep working. The earlier fields are private and read through getters;
 * the later ones are public and read directly.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * A user's page as the server answers it: the user's info, and the detail as the viewer sees it
 * (follow state, remark, circle).
 */
public class GetOtherUserDataBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Its only field defaults to "0", so a freshly constructed VipMap reports not VIP rather than
     * null.
     */
    public static class VipMap implements Serializable {
        private String isVip = "0";

        public String getIsVip() {
            return isVip;
        }
    }

    /** The voice signature; status "2" is approved. */
    public static class SignatureDto implements Serializable {
        private String voiceUrl;
        private String status;
        /**
         * The signature's length as a number, whereas a dynamic's seconds is kept as text.
         */
        private int seconds;

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public String getStatus() {
            return status;
        }

        public int getSeconds() {
            return seconds;
        }
    }

    public static class DataBean implements Serializable {
        private int id;
        private String nick;
        private String biaoqianname;
        private String tengxuncode;
        /** 1 followed, 2 not. */
        private int guanzhuState;
        private SignatureDto signatureDto;
        private int sex;
        private String usercode;
        private String pic;
        /** 1: real name verified. */
        private int status;
        /**
         * Starts as an empty VipMap, so getVipMap is non-null unless the answer sets it to null.
         */
        private VipMap vipMap = new VipMap();
        /** 0 online, 1 offline, other: invisible. */
        private int onlinestatus;
        /** The photos, comma separated. */
        private String xingxiang;
        private String mysign;
        private String age;
        private int notDongtaiState;
        /**
         * From here on the fields are public and have no getters; callers read and write them
         * directly.
         */
        public String video;
        public int videostate;
        public String bgbeizhu;
        public String wealthNum;
        public String charmNum;
        public String minGroupId;
        public String trendsNum;
        public String minGroupName;
        public String groupHeads;
        public int isJoin;
        public int isinvisible;
        public int isCanSay;
        public int isCanVideo;
        /** 2: real person verified. */
        public int isReal;
        public String definition;

        public int getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public int getGuanzhuState() {
            return guanzhuState;
        }

        public SignatureDto getSignatureDto() {
            return signatureDto;
        }

        public int getSex() {
            return sex;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getPic() {
            return pic;
        }

        public int getStatus() {
            return status;
        }

        public VipMap getVipMap() {
            return vipMap;
        }

        public int getOnlinestatus() {
            return onlinestatus;
        }

        /**
         * Returns the raw comma-separated string, so callers split it themselves.
         */
        public String getXingxiang() {
            return xingxiang;
        }

        public String getMysign() {
            return mysign;
        }

        /**
         * Age is text, not a number, so it must be parsed before any numeric comparison.
         */
        public String getAge() {
            return age;
        }

        public int getNotDongtaiState() {
            return notDongtaiState;
        }
    }
}
