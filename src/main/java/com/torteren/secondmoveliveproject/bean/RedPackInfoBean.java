package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A red pack: isGet (1 may take its task, 2 taken, 3 waiting to be judged), the task's playType
 * (2 voice, 3 video, 4 photo), its kind and state, sender, note, and who took how much.
 */
public class RedPackInfoBean implements Serializable {
    public int isGet;
    public int playType;
    public int packetsType;
    public int redState;
    public String userheads;
    public String nick;
    public String content;
    public int receiveNum;
    public int num;
    public int receivePrice;
    public int price;
    public List<Detail> redPacketsDetails;

    public int isGet() { return isGet; }
    public int getPlayType() { return playType; }
    public int getPacketsType() { return packetsType; }
    public int getRedState() { return redState; }

    /** One receiver of the red pack. */
    public static class Detail implements Serializable {
        public String nick;
        public String pic;
        public int price;
    }
}
