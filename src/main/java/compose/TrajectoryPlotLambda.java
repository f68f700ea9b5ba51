/*
 * Captures the eleven arguments of one SunOverlayKt.SunOverlayContent call and replays them on
 * each invoke with the Composer it is given. The constructor copies every argument into a final
 * field. invoke passes them back in the same order, followed by the composer, recomputed changed
 * flags and the stored default flags.
 */
package compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.e_2;

import java.util.List;

import s5.r_2;

/**
 * Lambda Compose ponownie wywołująca {@link SunOverlay#SunOverlayContent} z zapamiętanymi argumentami.
 */
public final class TrajectoryPlotLambda implements e_2 {

    public final boolean visible$$inlined;

    public final float centerXFraction$$inlined;

    public final float centerYFraction$$inlined;

    public final float arcRadiusFraction$$inlined;

    public final Modifier modifier$$inlined;

    public final float arcCentreX$$inlined;

    public final float arcCentreY$$inlined;

    public final List points$$inlined;

    public final boolean enabled$$inlined;

    public final int changedFlags$$inlined;

    public final int defaultFlags$$inlined;

    /**
     * Stores each argument as given, without checks or copies, so the points list is the caller's
     * own list.
     */
    public TrajectoryPlotLambda(boolean visible,
            float centerXFraction,
            float centerYFraction,
            float arcRadiusFraction,
            Modifier modifier,
            float arcCentreX,
            float arcCentreY,
            List points,
            boolean enabled,
            int changedFlags,
            int defaultFlags) {
        this.defaultFlags$$inlined = defaultFlags;
        this.visible$$inlined = visible;
        this.centerXFraction$$inlined = centerXFraction;
        this.centerYFraction$$inlined = centerYFraction;
        this.arcRadiusFraction$$inlined = arcRadiusFraction;
        this.modifier$$inlined = modifier;
        this.arcCentreX$$inlined = arcCentreX;
        this.arcCentreY$$inlined = arcCentreY;
        this.points$$inlined = points;
        this.enabled$$inlined = enabled;
        this.changedFlags$$inlined = changedFlags;
    }

    @Override
    public final Object invoke(Object composer$p, Object unused$p) {
        Composer composer = (Composer) composer$p;
        ((Integer) unused$p).intValue();
        // Sets the lowest bit of the stored changed flags before running them through
        // updateChangedFlags, instead of passing them on unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags$$inlined | 1);
        SunOverlayKt.SunOverlayContent(
                this.visible$$inlined,
                centerXFraction$$inlined,
                centerYFraction$$inlined,
                arcRadiusFraction$$inlined,
                modifier$$inlined,
                arcCentreX$$inlined,
                arcCentreY$$inlined,
                points$$inlined,
                enabled$$inlined,
                composer,
                changedFlags,
                this.defaultFlags$$inlined);
        // Returns the constant r_2.a whatever the content does.
        return r_2.a;
    }
}
