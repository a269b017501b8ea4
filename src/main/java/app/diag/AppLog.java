package app.diag;

import android.util.Log;

/**
 * The library's log: lines go out while enabled is set, or always when the call forces them.
 */
public class AppLog {
    public static boolean enabled = true;

    public static void debug(String tag, String message, boolean force) {
        if (enabled || force) {
            Log.d(tag, message);
        }
    }

    public static void warn(String tag, String message, boolean force) {
        if (enabled || force) {
            Log.w(tag, message);
        }
    }
}
