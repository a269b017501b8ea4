package config;

/**
 * Switches of the app's features.
 */
public class FeatureFlags {

    /** While the store reviews the app. */
    public static boolean isAuditing() {
        return AppConfig.isAuditMode;
    }

    /** Verification by the video-wall check alone, with no profile check before it. */
    public static boolean isSimpleVerify() {
        return false;
    }
}
