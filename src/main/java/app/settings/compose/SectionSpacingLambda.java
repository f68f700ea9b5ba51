package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionSpacingLambda implements Function2 {
    public final float spacing;
    public final Function1 content;
    public final int $$changed;

    public SectionSpacingLambda(float f, Function1 function1, int i) {
        this.spacing = f;
        this.content = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of the saved $$changed mask forces the re-run to execute instead of
        // skipping. The Integer the runtime passes is unboxed but otherwise ignored.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ScreenCareSectionKt.StrengthSlider(this.spacing, this.content, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
