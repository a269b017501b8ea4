package com.torteren.secondmoveliveproject.bean;

/** A suggested pick-up line. */
public class PickUpBean {
    public String content;
}
