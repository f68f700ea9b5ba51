/*
 * Value type for an available update, compared and hashed by version code and priority.
 */
package app.update;

/**
 * An available update with its version code and priority.
 */
public final class AvailableState implements UpdateAvailability {
    public final int availableVersionCode;
    public final int priority;

    public AvailableState(int availableVersionCode, int priority) {
        this.availableVersionCode = availableVersionCode;
        this.priority = priority;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AvailableState)) {
            return false;
        }
        AvailableState availableState = (AvailableState) other;
        return this.availableVersionCode == availableState.availableVersionCode
                && this.priority == availableState.priority;
    }

    public int hashCode() {
        // Example: version code 12 with priority 3 gives 12*961+3 = 11535.
        return (this.availableVersionCode * 31 * 31) + this.priority;
    }

    public String toString() {
        // The version name is always printed as null because no name field is held.
        return "Available(availableVersionCode=" + this.availableVersionCode
                + ", availableVersionName=null"
                + ", priority=" + this.priority + ')';
    }
}
