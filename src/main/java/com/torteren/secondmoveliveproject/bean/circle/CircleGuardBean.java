package com.torteren.secondmoveliveproject.bean.circle;

/**
 * One guard of a circle, as the guard ranking lists it.
 */
public class CircleGuardBean {
    public String userId;
    public String pic;
    public String nick;
    public int intimacy;
}
