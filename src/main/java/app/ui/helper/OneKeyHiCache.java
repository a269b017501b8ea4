/*
 * Stores a single string under the preference key onekeyhi, mirrored in a static field.
 */
package app.ui.helper;

import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

public class OneKeyHiCache {

    public static String oneKeyHi;

    public static String getOneKeyHi() {
        // Reads preferences on every call and overwrites the static field, so the stored value
        // wins. Returns an empty string if nothing is set.
        oneKeyHi = SharedPreferencesUtils.getString(BaseAppLication.getContext(), "onekeyhi", "");
        return oneKeyHi;
    }

    public static void saveOneKeyHi(String oneKeyHi) {
        OneKeyHiCache.oneKeyHi = oneKeyHi;
        SharedPreferencesUtils.saveString(BaseAppLication.getContext(), "onekeyhi", oneKeyHi);
    }

}
