package app.diag;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * The device's network as the upload info names it.
 */
public class NetworkUtils {

    /** What a getter gives when it can't tell. */
    public static String defaultValue = "";

    /** The active network's type name ("WIFI", "MOBILE"), or defaultValue. */
    public static String getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null ? info.getTypeName() : defaultValue;
    }

    /** The mobile operator's name, or defaultValue. */
    public static String getOperator(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = telephony != null ? telephony.getNetworkOperatorName() : null;
        return TextUtils.isEmpty(name) ? defaultValue : name;
    }

    /** getActiveNetworkType as text, or defaultValue when offline. */
    public static String getActiveType(Context context) {
        int type = getActiveNetworkType(context);
        return type < 0 ? defaultValue : String.valueOf(type);
    }

    /** ConnectivityManager.TYPE_MOBILE (0), TYPE_WIFI (1) and so on; -1 when offline or unknown. */
    public static int getActiveNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    private static NetworkInfo activeInfo(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (SecurityException e) {
            return null;
        }
    }
}
