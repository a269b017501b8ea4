package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/** A relation task of the day: done (isOk 1) or not, its text, reward, and seconds left. */
public class TaskBean implements Serializable {
    public String id;
    public int isOk;
    public String task;
    public String integral;
    public String secondNum;
}
