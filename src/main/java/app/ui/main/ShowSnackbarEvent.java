/*
 * Value event carrying a message resource id. Two events are equal exactly when their ids match,
 * and the id itself is the hash code, which keeps equals and hashCode consistent.
 */
package app.ui.main;

import app.util.HashCombiner;

public final class ShowSnackbarEvent {
    public final int messageRes;


    public ShowSnackbarEvent(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Null or any other type is unequal. The pattern also binds the cast value used in the
        // comparison.
        if (!(other instanceof ShowSnackbarEvent showSnackbarEvent)) {
            return false;
        }

        return this.messageRes == showSnackbarEvent.messageRes;
    }

    @Override
    public final int hashCode() {
        return this.messageRes;
    }

    @Override
    public final String toString() {
        return HashCombiner.concat(this.messageRes, "ShowSnackbar(messageRes=", ")");
    }
}
