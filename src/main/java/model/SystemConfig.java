package model;

/**
 * The server's app configuration, cached by SystemConfigCache.
 */
public class SystemConfig {
}
