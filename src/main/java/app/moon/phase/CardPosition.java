package app.moon.phase;

import androidx.compose.ui.focus.a_2;

public final class CardPosition {
    /**
     * Default puts the card at horizontal centre and top edge, altitude -90, hidden, with every
     * illumination value and angle at zero.
     */
    public static final CardPosition defaultPosition = new CardPosition(
        0.5F, 0.0F, -90.0F, false, 0.0F, 0.0F, 0.0F, 0.0F
    );
    public final float xFraction;
    public final float yFraction;
    public final float altitudeDeg;
    public final boolean visible;
    public final float illumination;
    public final float phaseDeg;
    public final float illuminationAngleDeg;
    public final float parallacticAngleDeg;

    public CardPosition(float xFraction, float yFraction, float altitudeDeg,
                        boolean visible, float illumination, float phaseDeg,
                        float illuminationAngleDeg, float parallacticAngleDeg) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
        this.altitudeDeg = altitudeDeg;
        this.visible = visible;
        this.illumination = illumination;
        this.phaseDeg = phaseDeg;
        this.illuminationAngleDeg = illuminationAngleDeg;
        this.parallacticAngleDeg = parallacticAngleDeg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CardPosition)) {
            return false;
        }

        CardPosition other = (CardPosition) o;
        // Float.compare, not ==, so NaN equals NaN and 0.0 differs from -0.0, matching the bit
        // patterns hashCode uses.
        if (Float.compare(this.xFraction, other.xFraction) != 0) {
            return false;
        }

        if (Float.compare(this.yFraction, other.yFraction) != 0) {
            return false;
        }

        if (Float.compare(this.altitudeDeg, other.altitudeDeg) != 0) {
            return false;
        }

        if (this.visible != other.visible) {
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

    @Override
    public final int hashCode() {
        // Fields are mixed in the same order equals checks them; a field added to equals must also
        // be mixed in here.
        int hashX = Float.floatToIntBits(this.xFraction) * 31;
        int hashY = a_2.k(this.yFraction, hashX, 31);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int hashVisible = a_2.k(this.altitudeDeg, hashY, 31) + (this.visible ? 1231 : 1237);
        int hashIllumination = a_2.k(this.illumination, hashVisible * 31, 31);
        int hashPhase = a_2.k(this.phaseDeg, hashIllumination, 31);
        int hashIlluminationAngle = a_2.k(this.illuminationAngleDeg, hashPhase, 31);
        // The last field is added without a further multiply by 31.
        return Float.floatToIntBits(this.parallacticAngleDeg) + hashIlluminationAngle;
    }

    @Override
    public final String toString() {
        return "CardPosition(xFraction=" + this.xFraction + ", yFraction=" + this.yFraction +
            ", altitudeDeg=" + this.altitudeDeg + ", visible=" + this.visible +
            ", illumination=" + this.illumination + ", phaseDeg=" + this.phaseDeg +
            ", illuminationAngleDeg=" + this.illuminationAngleDeg + ", parallacticAngleDeg=" +
            this.parallacticAngleDeg + ")";
    }
}
