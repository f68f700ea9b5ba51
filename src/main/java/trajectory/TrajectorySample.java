/*
 * An immutable float position pair with a visibility flag, compared by value on all three fields.
 */
package trajectory;

/**
 * trajectory.TrajectorySample — próbka trajektorii wraz z informacją o widoczności.
 */
public final class TrajectorySample {

    public final boolean visible;

    public final float xFraction;

    public final float yFraction;

    /**
     * Arguments come in the order x, y, visible, while toString prints visible first.
     */
    public TrajectorySample(float xFraction, float yFraction, boolean visible) {
        this.visible = visible;
        this.xFraction = xFraction;
        this.yFraction = yFraction;
    }

    /**
     * Checks the flag first, then each fraction with Float.compare, so NaN equals NaN and 0.0
     * differs from −0.0.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrajectorySample)) {
            return false;
        }
        TrajectorySample other2 = (TrajectorySample) other;
        if (this.visible != other2.visible) {
            return false;
        }
        if (Float.compare(this.xFraction, other2.xFraction) != 0) {
            return false;
        }
        return Float.compare(this.yFraction, other2.yFraction) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from 1231 for true or 1237 for false, as Boolean.hashCode does, then folds in the
        // bits of x and y with factor 31, consistent with equals.
        int result = this.visible ? 1231 : 1237;
        int result2 = (result * 31 + Float.floatToIntBits(this.xFraction)) * 31;
        return Float.floatToIntBits(this.yFraction) + result2;
    }

    @Override
    public final String toString() {
        return "TrajectorySample(visible=" + this.visible + ", xFraction=" + this.xFraction + ", yFraction=" + this.yFraction + ")";
    }
}
