package com.torteren.secondmoveliveproject.bean.login;

import java.io.Serializable;

/**
 * Whether a new user pays before entering the app (frontPay 1).
 */
public class LauncherPayConfigBean implements Serializable {
    public int frontPay;
}
