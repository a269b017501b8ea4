package app.diag;

import android.content.Context;

/**
 * Keeps the sync figures in the library's settings (AMSKLG_CFG), where TaskQueue.getPref reads
 * them: "uploaded" (bytes uploaded since the start) and "lastSync" (time of the last sync, ms).
 */
public class StatsManager {

    public static void requestUpdate(Context context) {
        context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE).edit()
                .putString("uploaded", String.valueOf(LogSync.uploaded))
                .putString("lastSync", String.valueOf(System.currentTimeMillis()))
                .apply();
    }
}
