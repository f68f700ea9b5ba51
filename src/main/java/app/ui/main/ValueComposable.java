/*
 * Keeps the arguments of one valueContent call so it can be run again. invoke ignores its Integer
 * argument and forwards alpha, progress, visible, style and modifier with the received Composer
 * and a mask built from changedBits.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback2;

import app.temperature.TemperatureUnit;

import kotlin.Unit;

public final class ValueComposable implements Callback2 {
    public final float alpha;
    /**
     * A boxed Float, so unlike the primitive alpha it can be null, and it is passed to
     * valueContent as is.
     */
    public final Float progress;
    public final boolean visible;
    public final TemperatureUnit style;
    public final Modifier modifier;
    public final int changedBits;

    public ValueComposable(float alpha, Float progress, boolean visible, TemperatureUnit style, Modifier modifier, int changedBits) {
        this.alpha = alpha;
        this.progress = progress;
        this.visible = visible;
        this.style = style;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // e.g. changedBits 2 becomes 3, setting the force bit before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        MainScreenComponents.valueContent(this.alpha, this.progress, this.visible, this.style, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
