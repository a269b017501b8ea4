package com.mj.fragment;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

import app.ui.helper.UserInfoHelper;

/**
 * The signed-in user's id, for the fragments of this package.
 */
public class UserCache {

    public static String getSelfUserId() {
        return UserInfoHelper.getUserInfo(BaseAppLication.getContext()).getData().getId();
    }
}
