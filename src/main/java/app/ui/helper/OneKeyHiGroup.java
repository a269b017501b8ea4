/*
 * Holds one group bean in a static field backed by a JSON string in shared preferences, loaded
 * lazily on first read. The two clear methods drop the group from memory and storage when a given
 * id matches. They then post a RefreshOneKeyHiEvent so subscribers can reload.
 */
package app.ui.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.base.BaseAppLication;
import com.torteren.secondmoveliveproject.bean.onekeyHi.OneKeyHiGroupBean;
import com.torteren.secondmoveliveproject.event.RefreshOneKeyHiEvent;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

public class OneKeyHiGroup {

    public static OneKeyHiGroupBean group;
    public static String spKey="sp_one_key_hi";

    public static void clearIfIdMatches(int id){
        OneKeyHiGroupBean data = getGroup();
        if(data==null)
            return;

        if(data.id ==id){
            // Both the field and the stored string are cleared; clearing only the field would let
            // getGroup load the group again from storage.
            group = null;
            SharedPreferencesUtils.saveString(BaseAppLication.getContext(), spKey,"");
            EventBus.getDefault().post(new RefreshOneKeyHiEvent());
        }

    }

    public static void clearIfContainsId(String id){
        OneKeyHiGroupBean data = getGroup();
        if(data==null)
            return;

        // ids is a comma-separated list: "3,8,15" matches "8" but not "1". Parts are not trimmed,
        // so "3, 8" yields " 8", which does not match "8".
        String[] ids = data.ids.split(",");

        for(String i:ids){
            if(TextUtils.equals(i,id)){
                group = null;
                SharedPreferencesUtils.saveString(BaseAppLication.getContext(), spKey,"");
                EventBus.getDefault().post(new RefreshOneKeyHiEvent());
                return;
            }
        }
    }

    public static OneKeyHiGroupBean getGroup() {
        // An empty stored string, as written by the clear methods, means no group: null is
        // returned and nothing is cached.
        if(group == null){
            String data = SharedPreferencesUtils.getString(BaseAppLication.getContext(), spKey,"");
            if(TextUtils.isEmpty(data))
                return null;

            group = new Gson().fromJson(data, OneKeyHiGroupBean.class);
        }
        return group;
    }

    public static void setGroup(OneKeyHiGroupBean data) {
        group = data;
        SharedPreferencesUtils.saveString(BaseAppLication.getContext(), spKey,new Gson().toJson(group));
    }
}
