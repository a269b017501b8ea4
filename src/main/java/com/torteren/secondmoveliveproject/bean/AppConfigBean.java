package com.torteren.secondmoveliveproject.bean;

import model.SystemConfig;

/**
 * The server's app configuration as UserInfoHelper hands it on: the config SystemConfigCache keeps.
 */
public class AppConfigBean {

    private final SystemConfig data;

    public AppConfigBean(SystemConfig data) {
        this.data = data;
    }

    public SystemConfig getData() {
        return data;
    }
}
