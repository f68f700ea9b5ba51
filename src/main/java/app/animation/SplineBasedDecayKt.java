/*
 * Reads the platform scroll friction once when the class loads. Within a composition, it remembers
 * a w_2 built around an androidx.appcompat.app.a1_2 that wraps the current Density, and rebuilds
 * it when the density factor changes. The result is returned as a v_2.
 */
package app.animation;

import android.view.ViewConfiguration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import u.v_2;
import u.w_2;

public abstract class SplineBasedDecayKt {

    public static final float scrollFriction;

    static {
        // ViewConfiguration.getScrollFriction is static, so this reads the system default once per
        // process, not once per view or context.
        float f = ViewConfiguration.getScrollFriction();
        scrollFriction = f;
    }

    public static final v_2 rememberSplineBasedDecay(Composer composer) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(904445851, 0, -1, "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }

        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        // Only density.getDensity() is used as the key, so a change in fontScale alone does not
        // rebuild the spec.
        boolean changed = composer.changed(density.getDensity());
        Object value = composer.rememberedValue();

        if (changed || value == Composer.Companion.getEmpty()) {
            androidx.appcompat.app.a1_2 friction = new androidx.appcompat.app.a1_2(density);
            w_2 splineSpec = new w_2(friction);
            value = splineSpec;
            composer.updateRememberedValue(value);
        }

        v_2 rememberedSpline = (v_2) value;

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return rememberedSpline;
    }
}
