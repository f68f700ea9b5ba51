package app.settings.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalTime;

import alerts.AlertsSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimeSettingLambda implements Function2 {
    public final int variant;
    public final LocalTime time;
    public final Function2 content;
    public final Function0 onClick;
    public final int $$changed;

    /**
     * The captured values are replayed unchanged, so a re-run shows the time given at the first
     * call, not a newer one.
     */
    public TimeSettingLambda(LocalTime localTime, Function2 function2, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.time = localTime;
        this.content = function2;
        this.onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches OR 1 into the saved $$changed mask so the re-run is forced. The runtime's
        // Integer argument is unboxed and ignored.
        switch (variant) {
            case 0: {
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ScreenCareSectionKt.TimePickerDialog(this.time, this.content, this.onClick, composer, iUpdateChangedFlags);
                break;
            }
            default: {
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AlertsSettingsScreenKt.TimePickerInDialog(this.time, this.content, this.onClick, composer, iUpdateChangedFlags2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
