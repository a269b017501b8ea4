/*
 * Holds the fields of a submitted task message. The tap handlers read it with Gson from the
 * message's current JSON, so a state written into the cloud data replaces the one that was sent.
 */
package com.by.im.message;

/** Payload of a "chat-adventure-task" message: a task's media for a red pack, and its judged state. */
public class ImCrazyAdventureManMessage {
    private String redPackId;
    private int type;
    private String taskId;
    private String resourceUrl;
    private int duration;
    private int isReal;
    /**
     * 0 means not yet judged, and only then do the tap handlers offer the judge dialog. Any other
     * value makes a tap do nothing.
     */
    private int state;
    /**
     * In a group, this is compared with the viewer's tengxuncode to decide who may judge the task.
     */
    private String tagUserId;

    public String getRedPackId() { return redPackId; }
    public void setRedPackId(String redPackId) { this.redPackId = redPackId; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getResourceUrl() { return resourceUrl; }
    public void setResourceUrl(String resourceUrl) { this.resourceUrl = resourceUrl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public int getIsReal() { return isReal; }
    public void setIsReal(int isReal) { this.isReal = isReal; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getTagUserId() { return tagUserId; }
    public void setTagUserId(String tagUserId) { this.tagUserId = tagUserId; }
}
