package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The user's tasks: each with what opens it (jumpType) and whether it is done and its reward taken.
 */
public class MineRenWuDataBean {
    public DataBean data;

    public static class DataBean {
        public List<TaskItemBean> limitedTask;
    }

    public static class TaskItemBean {
        public int recordId;
        public String taskCode;
        public String taskName;
        public String reward;
        public String jumpType;
        public String jumpUrl;
        public int isCompleted;
        public int isReceived;
    }
}
