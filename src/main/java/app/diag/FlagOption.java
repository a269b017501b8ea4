/*
 * ConfigBase option whose isEnabled simply reports a public, mutable enabled flag.
 */
package app.diag;

public class FlagOption extends ConfigBase {
    public boolean enabled;

    public FlagOption(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
