/*
 * Holds the user object found under the "data" key of the login JSON, which UserInfoHelper parses
 * with Gson; Gson fills fields by name, so these field names must match the JSON keys. data stays
 * null when the JSON has no such key, which callers treat as signed out.
 */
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
    }
}
