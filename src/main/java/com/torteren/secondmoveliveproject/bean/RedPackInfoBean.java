package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A red packet or an adventure as the server describes it to the viewer: sender, note, counts,
 * redState (1 going, 2 all taken, 3 expired), isGet (1 may take / do the task, 2 open the detail,
 * 3 waiting for the sender's judgement) and each receiver's share.
 */
public class RedPackInfoBean implements Serializable {
    public String id;
    public String userId;
    public String nick;
    public String userheads;
    public String content;
    /** 1 lucky packet of a group, 2 exclusive. */
    public int packetsType;
    /** Adventures: 2 voice, 3 video, 4 photo. */
    public int playType;
    public int num;
    public int receiveNum;
    public int price;
    public int receivePrice;
    public String otherId;
    public int redState;
    public int isGet;
    public List<Detail> redPacketsDetails = new ArrayList<>();

    /** One receiver and the share taken. */
    public static class Detail implements Serializable {
        public String userId;
        public String nick;
        public String userheads;
        public String pic;
        public int price;
        public String createTime;
    }

    public int isGet() {
        return isGet;
    }

    public int getPlayType() {
        return playType;
    }

    public int getPacketsType() {
        return packetsType;
    }

    public int getRedState() {
        return redState;
    }
}
