package com.tencent.RxRetrofitHttp.api;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

/**
 * The app's fixed places.
 */
public class BaseConstants {

    /** Where downloaded gifts are kept (the app's files, "gift/"); ends with "/". */
    public static String Save_gift_path = BaseAppLication.getContext().getFilesDir().getAbsolutePath() + "/gift/";
}
