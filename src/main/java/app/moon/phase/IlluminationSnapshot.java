/*
 * Immutable pair of an illuminated fraction and a phase angle in degrees, compared and hashed by
 * value.
 */
package app.moon.phase;

public final class IlluminationSnapshot {
    /**
     * Default with zero illuminated fraction at a phase of 180 degrees.
     */
    public static final IlluminationSnapshot defaultSnapshot = new IlluminationSnapshot(0.0F, 180.0F);
    public final float fraction;
    public final float phaseDeg;

    public IlluminationSnapshot(float fraction, float phaseDeg) {
        this.fraction = fraction;
        this.phaseDeg = phaseDeg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof IlluminationSnapshot)) {
            return false;
        }

        IlluminationSnapshot other = (IlluminationSnapshot) o;
        if (Float.compare(this.fraction, other.fraction) != 0) {
            return false;
        }

        return Float.compare(this.phaseDeg, other.phaseDeg) == 0;
    }

    /**
     * The hash is bits(fraction) * 31 + bits(phaseDeg). Using floatToIntBits keeps it consistent
     * with the Float.compare checks in equals.
     */
    @Override
    public final int hashCode() {
        int hashFraction = Float.floatToIntBits(this.fraction) * 31;
        return Float.floatToIntBits(this.phaseDeg) + hashFraction;
    }

    @Override
    public final String toString() {
        return "IlluminationSnapshot(fraction=" + this.fraction +
            ", phaseDeg=" +
            this.phaseDeg +
            ")";
    }
}
