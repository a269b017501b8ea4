package install;

import android.content.Context;

import installcallback.InstallCallback;
import installdata.InstallData;

/**
 * Stand-in for the install-attribution SDK: with no attribution service here, every install is
 * a direct one, with no channel and no parameters.
 */
public class AnalyticsManager {

    public static void setDebug(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void getInstallParams(InstallCallback callback) {
        callback.onInstall(new InstallData("", ""));
    }
}
