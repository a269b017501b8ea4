/*
 * Coordinates background upload work: startTasks limits itself to one run per minute and submits a
 * pool task that runs the sync, stats and cleanup steps in order. A shared vector of pending
 * AppInfo entries is added to and read under the main Looper's monitor. The class also builds
 * cache paths, reads the "AMSKLG_CFG" preference file, and tests whether a stack trace line comes
 * from given packages.
 */
package app.diag;

import android.content.Context;
import android.os.Looper;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.RejectedExecutionException;

public class TaskQueue {
    public static long lastRunTime = 0L;

    public static Vector<AppInfo> pending = new Vector<>();

    /**
     * Returns the shared vector itself, not a copy, so callers see later additions.
     */
    public static List<AppInfo> getPending() {
        try {
            synchronized (Looper.getMainLooper()) {
                return pending;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return pending;
        }
    }

    public static String getCachePath(Context context, String name) {
        return context.getFilesDir().getAbsolutePath() + "/a/" + name;
    }

    public static void startTasks(final Context context) {
        try {
            // Run at most once per minute
            if (System.currentTimeMillis() - lastRunTime < 60000L) {
                return;
            }
            // The timestamp is stored before submitting, so a submit that throws still blocks
            // another attempt for 60 seconds.
            lastRunTime = System.currentTimeMillis();
            ThreadManager.getInstance().submit(new PoolTask() {
                @Override
                public final void execute() {
                    // The steps run in this order, and a throw in one skips all those after it.
                    try {
                        LogSync.syncPending(context);
                        
                        LogSync.syncLogs(context);
                        
                        LogSync.syncEvents(context);

                        StatsManager.requestUpdate(context);
                        
                        Maintenance.cleanup(context);
                    } catch (RejectedExecutionException ex) {
                        return;
                    } catch (Throwable ex) {
                        ErrorReporter.report(ex, "Lg", "proL");
                    }
                }
            });
            return;
        } catch (Throwable e) {
            ErrorReporter.report(e, "Lg", "proL");
        }
    }

    /**
     * Null configs and configs already present by equals are ignored.
     */
    public static void addPending(AppInfo config) {
        try {
            synchronized (Looper.getMainLooper()) {
                if (config == null) {
                    return;
                }
                if (pending.contains(config)) {
                    return;
                }
                pending.add(config);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * True when the trimmed line is a frame starting "at ", names something inside one of pkgs,
     * ends with ")" and does not contain "uncaughtException". For pkgs {"app.diag"}, "at
     * app.diag.TaskQueue.run(TaskQueue.java:5)" gives true.
     */
    public static boolean isStackFromPackage(String[] pkgs, String stackLine) {
        if (pkgs != null && stackLine != null) {
            try {
                for (String pkg : pkgs) {
                    stackLine = stackLine.trim();
                    if (stackLine.startsWith("at ")) {
                        if (!stackLine.contains(pkg + ".")) {
                            continue;
                        }

                        if (!stackLine.endsWith(")") || stackLine.contains("uncaughtException")) {
                            continue;
                        }
                        return true;
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public static String getPref(Context context, String key) {
        return context.getSharedPreferences("AMSKLG_CFG", Context.MODE_PRIVATE).getString(key, "");
    }
}
