package com.torteren.secondmoveliveproject.utils;

/**
 * What StateLayout shows in its no-network state: an icon (-1: the layout's own) and a text.
 */
public class NoNetworkState extends StateItem {

  public NoNetworkState(int iconRes, String message) {
    this.setIconRes(iconRes);
    this.setMessage(message);
  }
}
