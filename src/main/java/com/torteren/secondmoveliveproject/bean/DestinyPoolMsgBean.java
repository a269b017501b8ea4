package com.torteren.secondmoveliveproject.bean;

/**
 * One message of the destiny pool (DestinyPoolMessageBuilder.messages).
 */
public class DestinyPoolMsgBean {
}
