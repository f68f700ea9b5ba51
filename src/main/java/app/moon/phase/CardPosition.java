/*
 * Immutable value of eight fields: x and y fractions, an altitude, an above-horizon flag, an
 * illumination and three angles in degrees. Equality and hashing cover every field, so two
 * instances built from the same numbers are interchangeable as map keys or set members.
 */
package app.moon.phase;

public final class CardPosition {
    /**
     * Fallback instance with x fraction 0.5, y fraction 0.0 and altitude -90 degrees. It is marked
     * below the horizon, and its illumination and all three angles are zero.
     */
    public static final CardPosition defaultPosition = new CardPosition(
        0.5F, 0.0F, -90.0F, false, 0.0F, 0.0F, 0.0F, 0.0F
    );
    public final float xFraction;
    public final float yFraction;
    public final float altitudeDeg;
    public final boolean isAboveHorizon;
    public final float illumination;
    public final float phaseDeg;
    public final float illuminationAngleDeg;
    public final float parallacticAngleDeg;

    public CardPosition(float xFraction, float yFraction, float altitudeDeg,
                        boolean isAboveHorizon, float illumination, float phaseDeg,
                        float illuminationAngleDeg, float parallacticAngleDeg) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
        this.altitudeDeg = altitudeDeg;
        this.isAboveHorizon = isAboveHorizon;
        this.illumination = illumination;
        this.phaseDeg = phaseDeg;
        this.illuminationAngleDeg = illuminationAngleDeg;
        this.parallacticAngleDeg = parallacticAngleDeg;
    }

    /**
     * Floats are compared with Float.compare rather than ==, so NaN equals NaN and 0.0 differs
     * from -0.0. Fields are checked in declaration order, and the first mismatch returns false.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CardPosition)) {
            return false;
        }

        CardPosition other = (CardPosition) o;
        if (Float.compare(this.xFraction, other.xFraction) != 0) {
            return false;
        }

        if (Float.compare(this.yFraction, other.yFraction) != 0) {
            return false;
        }

        if (Float.compare(this.altitudeDeg, other.altitudeDeg) != 0) {
            return false;
        }

        if (this.isAboveHorizon != other.isAboveHorizon) {
            return false;
        }

        if (Float.compare(this.illumination, other.illumination) != 0) {
            return false;
        }

        if (Float.compare(this.phaseDeg, other.phaseDeg) != 0) {
            return false;
        }

        if (Float.compare(this.illuminationAngleDeg, other.illuminationAngleDeg) != 0) {
            return false;
        }

        return Float.compare(this.parallacticAngleDeg, other.parallacticAngleDeg) == 0;
    }

    /**
     * Folds the fields into a running value that is multiplied by 31 at each step. The boolean
     * adds 1231 for true or 1237 for false. Using floatToIntBits keeps the hash consistent with
     * the Float.compare tests in equals, so objects that are equal always hash the same, including
     * NaN fields.
     */
    @Override
    public final int hashCode() {
        int hashX = Float.floatToIntBits(this.xFraction) * 31;
        int hashY = (hashX + Float.floatToIntBits(this.yFraction)) * 31;
        int hashVisible = (hashY + Float.floatToIntBits(this.altitudeDeg)) * 31 + (this.isAboveHorizon ? 1231 : 1237);
        int hashIllumination = (hashVisible * 31 + Float.floatToIntBits(this.illumination)) * 31;
        int hashPhase = (hashIllumination + Float.floatToIntBits(this.phaseDeg)) * 31;
        int hashIlluminationAngle = (hashPhase + Float.floatToIntBits(this.illuminationAngleDeg)) * 31;
        return Float.floatToIntBits(this.parallacticAngleDeg) + hashIlluminationAngle;
    }

    @Override
    public final String toString() {
        return "CardPosition(xFraction=" + this.xFraction + ", yFraction=" + this.yFraction +
            ", altitudeDeg=" + this.altitudeDeg + ", isAboveHorizon=" + this.isAboveHorizon +
            ", illumination=" + this.illumination + ", phaseDeg=" + this.phaseDeg +
            ", illuminationAngleDeg=" + this.illuminationAngleDeg + ", parallacticAngleDeg=" +
            this.parallacticAngleDeg + ")";
    }
}
