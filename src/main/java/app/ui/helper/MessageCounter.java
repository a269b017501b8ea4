/*
 * Keeps per-conversation message counts for the signed-in user in one shared-preferences entry.
 * That entry holds a JSON array of key/count pairs. Both methods build the key from the match id
 * and the current user id, so each user on a device has separate counts. Each increment reads,
 * edits and rewrites the whole array.
 */
package app.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class MessageCounter {

    /**
     * One stored pair. Gson uses the field names as the JSON property names, so renaming them
     * would leave saved counts unreadable.
     */
    public static class CountEntry {
        public String key;
        public int count;
    }

    public static void incrementMessageCount(Context context, String matchId) {
        String userId = UserInfoHelper.getUserInfo(context).getData().getId();
        // For example, match "42" and user "7" give the key "42-7".
        String key = matchId + "-" + userId;

        String json = SharedPreferencesUtils.getString(context, "message_total", "");
        // On the first increment ever, a one-element list is stored.
        if (TextUtils.isEmpty(json)) {
            CountEntry countEntry = new CountEntry();
            countEntry.key = key;
            countEntry.count = 1;
            ArrayList<CountEntry> list = new ArrayList<>();
            list.add(countEntry);
            SharedPreferencesUtils.saveString(context, "message_total", new Gson().toJson(list));
        } else {
            ArrayList<CountEntry> list = new Gson().fromJson(json, new TypeToken<ArrayList<CountEntry>>() {
            }.getType());
            // The loop stops at the first matching key, so only that entry is raised and saved.
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).key, key)) {
                    list.get(i).count++;
                    SharedPreferencesUtils.saveString(context, "message_total", new Gson().toJson(list));
                    return;
                }
            }

            // No entry exists for this key yet, so one is appended with count 1.
            CountEntry countEntry = new CountEntry();
            countEntry.key = key;
            countEntry.count = 1;
            list.add(countEntry);
            SharedPreferencesUtils.saveString(context, "message_total", new Gson().toJson(list));
        }
    }


    public static int getMessageCount(Context context, String matchId) {
        String userId = UserInfoHelper.getUserInfo(context).getData().getId();
        String key = matchId + "-" + userId;

        String json = SharedPreferencesUtils.getString(context, "message_total", "");
        // When nothing is stored yet, the result is zero, just as for a key missing from the list.
        if (TextUtils.isEmpty(json)) {
            return 0;
        } else {
            ArrayList<CountEntry> list = new Gson().fromJson(json, new TypeToken<ArrayList<CountEntry>>() {
            }.getType());
            for (CountEntry entry : list) {
                if (TextUtils.equals(entry.key, key)) {
                    return entry.count;
                }
            }
        }
        return 0;
    }
}
