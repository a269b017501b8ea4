package config;

/**
 * App-wide switches.
 */
public class AppConfig {
    public static boolean storeEnabled = false;
}
