package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/**
 * A circle (group): its name and head, and what it is to the user who asked (member, owner,
 * guard), with its guard settings.
 */
public class CircleBean implements Serializable {
    public String id;
    /** 2: the user is a member. */
    public int isJoin;
    public String minGroupName;
    public String groupHeads;
    /** Members. */
    public int userNum;
    /** 2: the user owns the circle; 1 a member; 0 neither. */
    public int role;
    /** The user's intimacy with the circle, and 1 when the user guards it. */
    public int intimacy;
    public int isBuyGuard;
    /** Guarding: 1 open, 2 closed; its prices (yuan) for a month, a year, for ever. */
    public int guardState;
    public String vipMonth;
    public String vipYear;
    public String vipEternity;
}
