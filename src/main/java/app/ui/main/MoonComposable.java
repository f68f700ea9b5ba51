/*
 * Reruns one of two sun-and-moon composables with the arguments captured at the first call: kind 0
 * selects sunAndMoonGrid and any other kind selects sunAndMoonInline. Both paths pass the same
 * seven stored values, the Composer given to invoke, and a mask derived from changedBits with bit
 * 0 set.
 */
package app.ui.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.lambda.Callback2;
import app.data.weather.DisplayOptions;

import com.alvenix.helio.domain.models.MoonData;

import j$.time.format.DateTimeFormatter;

import kotlin.Unit;

public final class MoonComposable implements Callback2 {
    /**
     * 0 maps to sunAndMoonGrid, and every other value, such as 1 or -1, maps to sunAndMoonInline.
     */
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final MoonData moonData;
    public final DateTimeFormatter dateFormatter;
    public final DisplayOptions moonInfo;
    public final int changedBits;

    /**
     * kind is the last parameter and changedBits comes just before it. Both are int, so passing
     * them in the wrong order compiles but picks the wrong layout and flags.
     */
    public MoonComposable(Modifier modifier, String title, String subtitle, String detail, MoonData moonData, DateTimeFormatter dateFormatter, DisplayOptions moonInfo, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.moonData = moonData;
        this.dateFormatter = dateFormatter;
        this.moonInfo = moonInfo;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // e.g. changedBits 4 becomes 5 before updateChangedFlags, which forces this rerun.
                int gridFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.sunAndMoonGrid(this.modifier, this.title, this.subtitle, this.detail, this.moonData, this.dateFormatter, this.moonInfo, composer, gridFlags);
                return Unit.INSTANCE;
            default:
                Composer inlineComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                int inlineFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                MainScreenComponents.sunAndMoonInline(this.modifier, this.title, this.subtitle, this.detail, this.moonData, this.dateFormatter, this.moonInfo, inlineComposer, inlineFlags);
                return Unit.INSTANCE;
        }
    }
}
