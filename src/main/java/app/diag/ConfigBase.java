package app.diag;

/**
 * An option of the library that is on or off.
 */
public abstract class ConfigBase {
    public abstract boolean isEnabled();
}
