/*
 * Navigation route that shows the update prompt as a chip. Two chips are equal when their version
 * codes match.
 */
package app.update;

/** Update prompt shown as a chip. */
public final class ChipState implements NavigationRoute {
    public final int availableVersionCode;

    public ChipState(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChipState)) {
            return false;
        }
        return this.availableVersionCode == ((ChipState) other).availableVersionCode;
    }

    @Override
    public final int hashCode() {
        // Example: version 7 hashes to 217. A BannerState with the same code gives the same hash,
        // but equals rejects it by type.
        return this.availableVersionCode * 31;
    }

    @Override
    public final String toString() {
        return "Chip(availableVersionCode=" + this.availableVersionCode + ", availableVersionName=null)";
    }
}
