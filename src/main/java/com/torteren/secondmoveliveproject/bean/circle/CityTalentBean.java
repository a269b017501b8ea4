package com.torteren.secondmoveliveproject.bean.circle;

import java.io.Serializable;

/**
 * A travel entry of a circle (a city talent offering to guide): who offers it and what.
 */
public class CityTalentBean implements Serializable {
    public int id;
    public String userId;
    public String usercode;
    public int sex;
    public String tengxuncode;
    public String nick;
    public String city;
    public String guideType;
    public String idleTime;
    public String vehicle;
    public String hobby;
    public String guidePrice;
    public String content;
    public String age;
    public String headImage;
    /** Pictures, comma separated. */
    public String image = "";
}
