package com.torteren.secondmoveliveproject.bean.group;

import java.io.Serializable;

/**
 * A group (店铺) as its member sees it: role 2 owner, 1 member; isJoinGroupId 1 when the user is not
 * in its circle; isUpNotice 1 while the notice is unread; groupId is the circle's id.
 */
public class GroupInfoBean implements Serializable {
    public String id;
    public String shortId;
    public String groupId;
    public String chatId;
    public String name;
    public String noticeTitle;
    public String noticeContent;
    public int role;
    public int isJoinGroupId;
    public int isUpNotice;
}
