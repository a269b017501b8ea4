package config;

/**
 * App-wide switches and defaults.
 */
public class AppConfig {
    public static boolean storeEnabled = false;
    public static boolean hideInvite = false;
    /** While the store reviews the app: paid and social extras stay hidden. */
    public static boolean isAuditMode = false;
    /** Where the user came from, sent with the completed profile. */
    public static String comeFrom = "android";
    /** The avatars a profile gets when none is uploaded (paths on the server). */
    public static String defaultGirlAvatar = "default/avatar_girl.png";
    public static String defaultBoyAvatar = "default/avatar_boy.png";
}
