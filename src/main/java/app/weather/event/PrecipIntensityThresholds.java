/*
 * Holds three rate cut-offs that must rise strictly, and classify maps a precipitation rate to an
 * Intensity band.
 */
package app.weather.event;

public final class PrecipIntensityThresholds {
    public final float light;
    public final float heavy;
    public final float shower;

    public PrecipIntensityThresholds(float light, float heavy, float shower) {
        this.light = light;
        this.heavy = heavy;
        this.shower = shower;
        // Written as negated less-than tests, so NaN in any field also throws, as do equal values
        // such as light 1 and heavy 1.
        if (!(light < heavy) || !(heavy < shower)) {
            throw new IllegalArgumentException("Intensity thresholds must be strictly increasing: light < heavy < shower");
        }
    }

    /**
     * Bands are half-open and tested from low to high. With cut-offs 0.5, 2 and 8, a rate of 0.3
     * gives LIGHT, 1.0 gives NORMAL, 2.0 gives HEAVY and 8.0 gives SHOWER. A NaN rate fails every
     * test and gives SHOWER.
     */
    public final Intensity classify(float rate) {
        if (rate < this.light) {
            return Intensity.LIGHT;
        }
        if (rate < this.heavy) {
            return Intensity.NORMAL;
        }
        if (rate < this.shower) {
            return Intensity.HEAVY;
        }
        return Intensity.SHOWER;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof PrecipIntensityThresholds)) {
                return false;
            }
            PrecipIntensityThresholds precipIntensityThresholds = (PrecipIntensityThresholds) other;
            // Float.compare treats 0.0 and -0.0 as different, which matches the bit patterns that
            // hashCode uses.
            if (Float.compare(this.light, precipIntensityThresholds.light) != 0) {
                return false;
            }
            if (Float.compare(this.heavy, precipIntensityThresholds.heavy) != 0) {
                return false;
            }
            return Float.compare(this.shower, precipIntensityThresholds.shower) == 0;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in order as ((light × 31) + heavy) × 31 + shower, each as
        // floatToIntBits.
        return Float.floatToIntBits(this.shower) + (Float.floatToIntBits(this.light) * 31 + Float.floatToIntBits(this.heavy)) * 31;
    }

    @Override
    public final String toString() {
        return "PrecipIntensityThresholds(light=" + this.light + ", heavy=" + this.heavy + ", shower=" + this.shower + ")";
    }
}
