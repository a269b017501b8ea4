package app.diag;

import android.util.Log;

/**
 * Reports a failure the library caught, with the class and step it happened in.
 */
public class ErrorReporter {

    public static void report(Throwable throwable, String className, String method) {
        Log.e("AMapDiag", className + "." + method + " failed", throwable);
    }
}
