package com.torteren.secondmoveliveproject.bean.circle;

/**
 * Posted when a circle's settings were changed: the circle as it now is.
 */
public class CircleInfoChangeEvent {

    public final CircleBean circleBean;

    public CircleInfoChangeEvent(CircleBean circleBean) {
        this.circleBean = circleBean;
    }
}
