package com.torteren.secondmoveliveproject.bean.circle;

/**
 * Posted when the user left a circle; owner: the circle shown on a user's page.
 */
public class CircleQuitEvent {

    public final boolean owner;

    public CircleQuitEvent(boolean owner) {
        this.owner = owner;
    }
}
