package chatkit;

import android.content.Context;
import android.content.SharedPreferences;

import com.torteren.secondmoveliveproject.base.BaseAppLication;

import java.util.HashSet;
import java.util.Set;

/**
 * Marks kept per conversation on the device: lists of chat ids by key (the accost list), and
 * conversations marked once (the intimate tip was sent: key "c2c_"+chat id).
 */
public class ConversationHelper {
    private static final String MARKED = "marked_conversations";

    public interface CheckCallback {
        void onResult(boolean exists);
    }

    private static SharedPreferences prefs() {
        return BaseAppLication.getInstance().getSharedPreferences("conversation_helper", Context.MODE_PRIVATE);
    }

    public static void addToList(String key, String chatId) {
        Set<String> set = new HashSet<>(prefs().getStringSet(key, new HashSet<>()));
        set.add(chatId);
        prefs().edit().putStringSet(key, set).apply();
    }

    public static Set<String> getList(String key) {
        return prefs().getStringSet(key, new HashSet<>());
    }

    /** Whether the one-to-one conversation with chatId is marked. */
    public static void checkConversation(CheckCallback callback, String chatId) {
        callback.onResult(prefs().getStringSet(MARKED, new HashSet<>()).contains("c2c_" + chatId));
    }

    public static void markConversation(String key) {
        addToList(MARKED, key);
    }
}
