/*
 * Navigation route that shows the update prompt as a banner. Two banners are equal when their
 * version codes match.
 */
package app.update;

/** Update prompt shown as a banner. */
public final class BannerState implements NavigationRoute {
    public final int availableVersionCode;

    public BannerState(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerState)) {
            return false;
        }
        return this.availableVersionCode == ((BannerState) other).availableVersionCode;
    }

    @Override
    public final int hashCode() {
        // Example: version 12 hashes to 372. ChipState uses the same formula, but equals keeps the
        // two types apart.
        return this.availableVersionCode * 31;
    }

    @Override
    public final String toString() {
        return "Banner(availableVersionCode=" + this.availableVersionCode + ", availableVersionName=null)";
    }
}
