package model;

/**
 * The server's app configuration, cached by SystemConfigCache: the invite page's reward texts.
 */
public class SystemConfig {
    public String reward1 = "";
    public String reward2 = "";
    public String reward3 = "";
}
