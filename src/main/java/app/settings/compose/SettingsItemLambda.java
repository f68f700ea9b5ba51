package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.components.SettingsDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemLambda implements Function2 {
    public final int variant;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    public final int $$changed;

    /**
     * The trailing variant is stored apart from $$changed. Swapping these two int arguments would
     * route to the wrong row and replay a wrong change mask.
     */
    public SettingsItemLambda(String str, boolean z, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.label = str;
        this.enabled = z;
        this.onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Each branch ORs 1 into $$changed before updating the flags, so the re-run is forced. The
        // Integer from the runtime is unboxed only and is otherwise unused.
        switch (variant) {
            case 0: {
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenCareSectionKt.ModeRow(this.label, this.enabled, this.onClick, composer, iUpdateChangedFlags);
                break;
            }
            default: {
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                SettingsDialogsKt.radioOptionRow(this.label, this.enabled, this.onClick, composer, iUpdateChangedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
