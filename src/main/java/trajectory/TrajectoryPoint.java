/*
 * An immutable pair of float fractions with value equality that stays consistent for every float,
 * including NaN and signed zero.
 */
package trajectory;

/**
 * trajectory.TrajectoryPoint — punkt trajektorii wyrażony ułamkami szerokości i wysokości.
 */
public final class TrajectoryPoint {

    public final float xFraction;

    public final float yFraction;

    public TrajectoryPoint(float xFraction, float yFraction) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0 differ from −0.0, which matches the
     * floatToIntBits bits used in hashCode.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrajectoryPoint)) {
            return false;
        }
        TrajectoryPoint other2 = (TrajectoryPoint) other;
        if (Float.compare(this.xFraction, other2.xFraction) != 0) {
            return false;
        }
        return Float.compare(this.yFraction, other2.yFraction) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.floatToIntBits(this.xFraction);
        return Float.floatToIntBits(this.yFraction) + result * 31;
    }

    @Override
    public final String toString() {
        return "TrajectoryPoint(xFraction=" + this.xFraction + ", yFraction=" + this.yFraction + ")";
    }
}
