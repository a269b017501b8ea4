package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/**
 * A circle (group) the user may publish to.
 */
public class CircleBean implements Serializable {
    public String id;
    /** 2: the user is a member. */
    public int isJoin;
    public String minGroupName;
    public String groupHeads;
}
