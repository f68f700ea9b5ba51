/*
 * Builds an animated color State for Compose. It first looks up a remembered f2_2, which is built
 * from ColorVectorConverter and an e3.c_2 tied to the target color's color space. It then passes
 * the boxed target color, that remembered object and the caller's animationSpec to g_2.c under the
 * label "ColorAnimation". Trace events wrap the work only while a trace is in progress.
 */
package app.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.colorspace.ColorSpace;

import u.a0_2;
import u.e2_2;
import u.f2_2;
import u.g_2;

public abstract class AnimateColorKt {

    static {
        u.e_2.m(0.0F, null, 7);
    }

    public static final State animateColorAsState(long color, a0_2 animationSpec, Composer composer, int flags) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-451899108, flags, -1, "androidx.compose.animation.animateColorAsState (SingleValueAnimation.kt:61)");
        }

        ColorSpace colorSpace = Color.getColorSpace_impl(color);
        boolean changed = composer.changed(colorSpace);
        Object rememberedValue = composer.rememberedValue();

        // The cached object is rebuilt only when the color space differs from the last composition
        // or nothing is remembered yet, so animating between colors in the same space reuses it.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            ColorVectorConverter colorVectorConverter = ColorVectorConverter.INSTANCE;
            e3.c_2 converter = new e3.c_2(Color.getColorSpace_impl(color), 6);
            f2_2 specValue = new f2_2(colorVectorConverter, converter);
            composer.updateRememberedValue(specValue);
            rememberedValue = specValue;
        }

        e2_2 vectorizedSpec = (e2_2) rememberedValue;
        // (flags << 3) & 896 keeps flags bits 4–6 and moves them up to bits 7–9; for example flags
        // 0x70 becomes 0x380 (896), and every other bit is dropped.
        State state = g_2.c(Color.box_impl(color), vectorizedSpec, animationSpec, null, "ColorAnimation", composer, (flags << 3) & 896, 8);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return state;
    }
}
