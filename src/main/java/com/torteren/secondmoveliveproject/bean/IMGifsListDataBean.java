/*
 * Read-only holder for one gift's id, picture, name, gold price and SVGA effect address. It sits
 * two levels deep under outer classes that hold no fields of their own.
 */
package com.torteren.secondmoveliveproject.bean;

/** Gifts as the chat gets them; GiftListBean is one gift. */
public class IMGifsListDataBean {
    public static class DataBean {
        public static class GiftListBean {
            private String id;
            private String picture;
            private String giftname;
            /**
             * A primitive int, so a price missing from the data reads as 0.
             */
            private int goldmoney;
            private String svgaaddress;

            public String getId() { return id; }
            public String getPicture() { return picture; }
            public String getGiftname() { return giftname; }
            public int getGoldmoney() { return goldmoney; }
            public String getSvgaaddress() { return svgaaddress; }
        }
    }
}
