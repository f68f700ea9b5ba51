package app.settings.compose;

/**
 * Value holder for an error given as a string resource id. Two instances are equal exactly when
 * their ids match.
 */
public final class ErrorStringRes implements WallpaperEvent {
    public final int stringRes;

    public ErrorStringRes(int i) {
        this.stringRes = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorStringRes)) {
            return false;
        }
        ErrorStringRes errorStringRes = (ErrorStringRes) obj;
        return this.stringRes == errorStringRes.stringRes;
    }

    @Override
    public final int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals.
        return this.stringRes;
    }

    @Override
    public final String toString() {
        return "Error(stringRes=" + this.stringRes + ")";
    }
}
