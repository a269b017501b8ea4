package com.torteren.secondmoveliveproject.bean.circle;

/**
 * The user's sign-in in a group: days in a row, and whether this was the day's first visit.
 */
public class CircleSignInInfoBean {
    public int isSign;
    public int signDays;
    public boolean firstToday;
}
