/*
 * Deletes stale cache entries: in each folder under the cache root, files whose name has a dot and
 * that last changed before MAX_AGE ago are removed.
 */
package app.diag;

import android.content.Context;

import java.io.File;

/**
 * Drops cached entries older than a week from every cache under TaskQueue.getCachePath.
 */
public class Maintenance {

    /**
     * One week in milliseconds: 7 × 86,400,000 = 604,800,000.
     */
    public static final long MAX_AGE = 7L * 24 * 60 * 60 * 1000;

    public static void cleanup(Context context) {
        File[] caches = new File(TaskQueue.getCachePath(context, "")).listFiles();
        if (caches == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - MAX_AGE;
        for (File cache : caches) {
            File[] files = cache.listFiles();
            // listFiles gives null for a plain file, which skips it.
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].getName().contains(".") && files[i].lastModified() < oldest) {
                    files[i].delete();
                }
            }
        }
    }
}
