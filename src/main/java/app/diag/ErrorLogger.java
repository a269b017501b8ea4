package app.diag;

/**
 * The codec and hash helpers' way to report a failure they caught: through ErrorReporter.
 */
public class ErrorLogger {

    public static void log(Throwable throwable, String className, String method) {
        ErrorReporter.report(throwable, className, method);
    }

    public static void logError(Throwable throwable, String className, String method) {
        ErrorReporter.report(throwable, className, method);
    }
}
