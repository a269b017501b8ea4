/*
 * Static helpers turn a string or byte array into a hex digest, using an algorithm name decoded
 * through CodecUtil, and pick a non-direct system proxy for a fixed host when the active network
 * is mobile. Every method catches any Throwable instead of throwing, then reports or prints it and
 * returns null or a fallback value.
 */
package app.diag;

import android.content.Context;
import android.net.ConnectivityManager;

import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.security.MessageDigest;
import java.util.List;

public class RequestUtils {
    /**
     * A null msg skips hashing, so digest stays null and CodecUtil.toHex(null) decides the result;
     * a failed digest instead gives an empty array.
     */
    public static String hashString(String msg) {
        byte[] digest = null;
        if (msg != null) {
            try {
                MessageDigest md5 = MessageDigest.getInstance(CodecUtil.decode("ETUQ1"));
                md5.update(CodecUtil.toBytes(msg));
                digest = md5.digest();
            } catch (Throwable e) {
                e.printStackTrace();
                digest = new byte[0];
            }
        }
        try {
            return CodecUtil.toHex(digest);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "ut", "csb2h");
            return null;
        }
    }

    /**
     * The bytes argument is not null-checked; a failed digest leaves result null and only logs, so
     * toHex receives null rather than an empty array.
     */
    public static String hashBytes(byte[] bytes) {
        String hashAlg = CodecUtil.decode("ETUQ1");
        byte[] result = null;
        try {
            MessageDigest md = MessageDigest.getInstance(hashAlg);
            md.update(bytes);
            result = md.digest();
        } catch (Throwable e) {
            ErrorLogger.logError(e, "MD5", "gmb");
        }
        try {
            return CodecUtil.toHex(result);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "ut", "h2s");
            return null;
        }
    }

    /**
     * A null key returns null at once without calling toHex, and digest failures go to ErrorLogger
     * and become an empty array.
     */
    public static String hashStringOrNull(String key) {
        if (key == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance(CodecUtil.decode("ETUQ1"));
            md5.update(CodecUtil.toBytes(key));
            bytes = md5.digest();
        } catch (Throwable e) {
            ErrorLogger.logError(e, "MD5", "gmb");
            bytes = new byte[0];
        }
        try {
            return CodecUtil.toHex(bytes);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "ut", "h2s");
            return null;
        }
    }

    // Looks up the system proxy for the SDK host, only on a mobile network.
    public static Proxy getSystemProxy(Context context) {
        try {
            Proxy proxy;
            URI sdkHost = new URI("http://restsdk.amap.com");
            // Only TYPE_MOBILE leads to a selector lookup; any other network type returns null
            // straight away.
            boolean needUseProxy = NetworkUtils.getActiveNetworkType(context) == ConnectivityManager.TYPE_MOBILE;
            if (needUseProxy) {
                try {
                    ProxySelector defaultSelector = ProxySelector.getDefault();
                    List<Proxy> proxyList = defaultSelector.select(sdkHost);
                    if (proxyList != null) {
                        if (!proxyList.isEmpty()) {
                            // Only the first proxy is considered; a null or empty list, or a first
                            // entry that is null or DIRECT, returns null.
                            proxy = proxyList.get(0);
                            if (proxy != null && proxy.type() != Proxy.Type.DIRECT) {
                                return proxy;
                            }
                        }
                    }
                    return null;
                } catch (Throwable e) {
                    // Selector failures use a different tag from those caught by the outer
                    // handler.
                    ErrorReporter.report(e, "pu", "gpsc");
                    return null;
                }
            }
            return null;
        } catch (Throwable e) {
            ErrorReporter.report(e, "pu", "gp");
            return null;
        }
    }
}
