/*
 * Holds a product name, an SDK version and an edition as a fixed value compared field by field.
 * equals and hashCode use the same three fields through Objects, so null fields are allowed. Two
 * AppInfo objects with equal fields act as the same key in hash maps and sets.
 */
package app.diag;

import java.util.Objects;

/**
 * A product that uses the library: its name, SDK version and edition.
 */
public class AppInfo {
    private final String product;
    private final String sdkVersion;
    private final String edition;

    public AppInfo(String product, String sdkVersion, String edition) {
        this.product = product;
        this.sdkVersion = sdkVersion;
        this.edition = edition;
    }

    public String getProduct() {
        return product;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getEdition() {
        return edition;
    }

    @Override
    public boolean equals(Object o) {
        // Also false for null. An instance of a subclass can still equal an AppInfo.
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        return Objects.equals(product, other.product) && Objects.equals(sdkVersion, other.sdkVersion)
                && Objects.equals(edition, other.edition);
    }

    @Override
    public int hashCode() {
        return Objects.hash(product, sdkVersion, edition);
    }
}
