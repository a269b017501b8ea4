/*
 * Holds one page of a user's dynamics as the server sends it; DynamicListAdapter reads it. Most
 * fields have only getters. The like state and like count also have setters, so a tapped like can
 * be applied in place and the row rebound without fetching the page again.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A page of one user's dynamics.
 */
public class DyNamicListDataBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nick;
        private String pic;
        private String message;
        private String createtime;
        private String circleName;
        /** 1 images, 2 a video, 3 a voice; image holds their URLs, joined by ",". */
        private String imageType;
        /**
         * Read only when imageType is "1"; it is split on "," into one thumbnail per URL.
         */
        private String image;
        /**
         * Kept as text and shown after the media label with an "s" appended.
         */
        private String seconds;
        private String city;
        /** 1: liked by the viewer; 2: not. */
        private int dzstate;
        private int givenum;

        public int getId() {
            return id;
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

        public String getCircleName() {
            return circleName;
        }

        public String getImageType() {
            return imageType;
        }

        public String getImage() {
            return image;
        }

        public String getSeconds() {
            return seconds;
        }

        public String getCity() {
            return city;
        }

        public int getDzstate() {
            return dzstate;
        }

        /**
         * Changing dzstate alone does not update givenum; the caller sets both and then rebinds
         * the row.
         */
        public void setDzstate(int dzstate) {
            this.dzstate = dzstate;
        }

        public int getGivenum() {
            return givenum;
        }

        public void setGivenum(int givenum) {
            this.givenum = givenum;
        }
    }
}
