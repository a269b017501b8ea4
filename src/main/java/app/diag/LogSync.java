package app.diag;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * The syncs of the log library: each uploads one cache under TaskQueue.getCachePath.
 */
public class LogSync {

    public static final String LOG_CACHE = "log";
    public static final String EVENT_CACHE = "event";
    public static final int MAX_CACHE_SIZE = 1024 * 1024;

    /** Bytes the syncs have uploaded since the start. */
    public static int uploaded;

    /** Uploads each pending product's cache (named by the product, under its key). */
    public static void syncPending(Context context) {
        for (AppInfo info : new ArrayList<>(TaskQueue.getPending())) {
            sync(context, info.getProduct(), info.getProduct());
        }
    }

    /** Uploads the app's log cache, under the app's package name. */
    public static void syncLogs(Context context) {
        sync(context, LOG_CACHE, context.getPackageName());
    }

    /** Uploads the app's event cache, under the app's package name. */
    public static void syncEvents(Context context) {
        sync(context, EVENT_CACHE, context.getPackageName());
    }

    static void sync(Context context, String name, String key) {
        UploadConfig config = LogUploader.createConfig(null);
        LogUploader.configure(context, config, name, appVersion(context), MAX_CACHE_SIZE, key);
        int sent = LogUploader.upload(config);
        if (sent > 0) {
            uploaded += sent;
        }
    }

    static int appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
