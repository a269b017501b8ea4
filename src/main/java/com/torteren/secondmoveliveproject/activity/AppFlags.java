package com.torteren.secondmoveliveproject.activity;

import config.AppConfig;

/**
 * Flags the screens read as text: "1" hides what the store review must not see.
 */
public class AppFlags {

    public static String getHideFlag() {
        return AppConfig.isAuditMode ? "1" : "0";
    }
}
