/*
 * Immutable value that pairs a scale factor with a packed TransformOrigin and an animation spec.
 * Equality, hashing and the string form are all based on the three fields.
 */
package app.animation;

import androidx.compose.ui.graphics.TransformOrigin;

import u.d2_2;

public final class ScaleSpec {
    public final float scale;
    public final long transformOrigin;
    public final d2_2 animationSpec;

    public ScaleSpec(float scale, long transformOrigin, d2_2 animationSpec) {
        this.scale = scale;
        this.transformOrigin = transformOrigin;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ScaleSpec)) {
            return false;
        }

        ScaleSpec otherSpec = (ScaleSpec) other;

        // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which agrees with floatToIntBits in hashCode.
        if (Float.compare(this.scale, otherSpec.scale) != 0) {
            return false;
        }
        // transformOrigin is a packed long, so it is compared through TransformOrigin's static
        // helper without boxing.
        if (!TransformOrigin.equals_impl0(this.transformOrigin, otherSpec.transformOrigin)) {
            return false;
        }
        // animationSpec must be non-null; a null spec makes equals and hashCode throw.
        return this.animationSpec.equals(otherSpec.animationSpec);
    }

    @Override
    public final int hashCode() {
        // Combines as ((scaleBits*31) + originHash)*31 + specHash, and int overflow simply wraps.
        int result = Float.floatToIntBits(this.scale) * 31;
        int transformOriginHash = TransformOrigin.hashCode_impl(this.transformOrigin);
        result = (result + transformOriginHash) * 31;
        return result + this.animationSpec.hashCode();
    }

    @Override
    public final String toString() {
        String scaleStr = String.valueOf(this.scale);
        String transformOriginStr = TransformOrigin.toString_impl(this.transformOrigin);
        StringBuilder sb = new StringBuilder();
        sb.append("Scale(scale=");
        sb.append(scaleStr);
        sb.append(", transformOrigin=");
        sb.append(transformOriginStr);
        sb.append(", animationSpec=");
        sb.append(this.animationSpec);
        sb.append(")");
        return sb.toString();
    }
}
