package com.torteren.secondmoveliveproject.bean;

/** The sender's balance after a paid chat action. */
public class ImMessageMoney {
    public String money;
}
