package com.torteren.secondmoveliveproject.bean;

/**
 * A sign-in: the days signed in a row now, and what it gave.
 */
public class SignInResultBean {
    public int onDay;
    public String reward;
}
