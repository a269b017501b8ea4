/*
 * Holds one page of the hot dynamics feed; each DataBean is a dynamic with its author, text,
 * circle and counters. The like state, like count and comment count have setters, so a list can
 * update a row after a tap or a new comment without refetching. All other fields are only read.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of the hot dynamics feed.
 */
public class HotDynamicBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 2: the viewer is in the dynamic's circle. */
        public int isJoin;
        private int id;
        private int userid;
        private String nick;
        private String pic;
        private String message;
        private String createtime;
        /** The dynamic's circle id, "" for none. */
        private String lon;
        /**
         * The circle's name, paired with the circle id kept in lon.
         */
        private String circleName;
        /** 1: liked by the viewer; 2: not. */
        private int dzstate;
        private int givenum;
        private int commentnum;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
        }

        public String getNick() {
            return nick;
        }

        public String getPic() {
            return pic;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Returns the circle id described on the field; it is "" when the dynamic belongs to no
         * circle.
         */
        public String getLon() {
            return lon;
        }

        public String getCircleName() {
            return circleName;
        }

        public int getDzstate() {
            return dzstate;
        }

        public void setDzstate(int dzstate) {
            this.dzstate = dzstate;
        }

        public int getGivenum() {
            return givenum;
        }

        /**
         * Nothing here keeps givenum in step with dzstate; the caller changes both together.
         */
        public void setGivenum(int givenum) {
            this.givenum = givenum;
        }

        public int getCommentnum() {
            return commentnum;
        }

        /**
         * Lets the count be raised in place after a comment is posted, so the row can be rebound
         * without a reload.
         */
        public void setCommentnum(int commentnum) {
            this.commentnum = commentnum;
        }
    }
}
