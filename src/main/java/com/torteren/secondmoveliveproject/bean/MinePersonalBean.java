package com.torteren.secondmoveliveproject.bean;

/**
 * The signed-in user, as login returns it.
 */
public class MinePersonalBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String id;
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

        public String getId() {
            return id;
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
    }
}
