/*
 * Plain public-field row for one recommended user: id, avatar, nick, age and city.
 */
package com.torteren.secondmoveliveproject.bean.onekeyHi;

/**
 * A recommended user.
 */
public class RecommendHiUserBean {
    public String id;
    public String pic;
    public String nick;
    public int age;
    public String address;
}
