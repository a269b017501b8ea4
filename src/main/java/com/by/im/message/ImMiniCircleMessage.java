/*
 * Holds a mini-circle card's fields. The tap handler reads it from the message data, not from the
 * cloud data, and forwards only circleId.
 */
package com.by.im.message;

/** Payload of a "custom_mini_circle" message: an invite into the sender's mini circle. */
public class ImMiniCircleMessage {
    private String circleCover;
    private String circleDesc;
    private String circleId;
    private String circleName;

    /**
     * The cover can be set but not read back here.
     */
    public void setCircleCover(String circleCover) { this.circleCover = circleCover; }
    public String getCircleDesc() { return circleDesc; }
    public void setCircleDesc(String circleDesc) { this.circleDesc = circleDesc; }
    public String getCircleId() { return circleId; }
    public void setCircleId(String circleId) { this.circleId = circleId; }
    public String getCircleName() { return circleName; }
    public void setCircleName(String circleName) { this.circleName = circleName; }
}
