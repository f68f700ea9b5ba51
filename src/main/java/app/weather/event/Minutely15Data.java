/*
 * Value holder that pairs an update time with a list of Minutely15Entry items; equals, hashCode
 * and toString are built from both fields.
 */
package app.weather.event;

import java.time.LocalDateTime;

import java.util.List;

public final class Minutely15Data {
    public final LocalDateTime updatedAt;
    public final List<Minutely15Entry> entries;

    public Minutely15Data(LocalDateTime updatedAt, List<Minutely15Entry> entries) {
        this.updatedAt = updatedAt;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once, and any other type, null included, returns
        // false.
        if (this != other) {
            if (other instanceof Minutely15Data) {
                Minutely15Data minutely15Data = (Minutely15Data) other;
                // List.equals compares elements in order, so the same entries in another
                // order are unequal.
                return this.updatedAt.equals(minutely15Data.updatedAt) && this.entries.equals(minutely15Data.entries);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 × updatedAt's hash plus the list's hash, using the same two fields equals
        // checks so that equal objects hash alike.
        return this.entries.hashCode() + (this.updatedAt.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Minutely15Data(updatedAt=" + this.updatedAt + ", entries=" + this.entries + ")";
    }
}
