package app.settings.compose;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import alerts.AlertsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimePickerButtonLambda implements Function2 {
    public final int variant;
    public final Function2 onConfirm;
    public final TimePickerState timePickerState;

    public TimePickerButtonLambda(Function2 function2, TimePickerState timePickerState, int variant) {
        this.variant = variant;
        this.onConfirm = function2;
        this.timePickerState = timePickerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int iIntValue = (Integer) obj2;
                // The body runs unless the mask's low bits equal 2, meaning unchanged inputs, and
                // the composer allows skipping. For example, a mask of 3 always runs.
                if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-567393061, iIntValue, -1, "com.alvenix.helio.ui.settings.TimePickerDialog.<anonymous> (ScreenCareSection.kt:222)");
                    }
                    Function2 function2 = this.onConfirm;
                    // The click action is rebuilt only when onConfirm or the picker state instance
                    // changes. Without these keys, a remembered action could keep calling an old
                    // callback or reading an old picker.
                    boolean zChanged = composer.changed(function2);
                    TimePickerState timePickerState = this.timePickerState;
                    boolean z = zChanged | composer.changedInstance(timePickerState);
                    Object objRememberedValue = composer.rememberedValue();
                    if (z || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new TimePickerConfirmAction(function2, timePickerState, 0);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    // Only the click handler and the label are supplied; the other TextButton
                    // parameters keep their defaults.
                    ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, TimePickerComposables.confirmText, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Same steps as variant 0, but with the alerts label and action variant 1. Any variant
            // other than 0 takes this path.
            default: {
                Composer composer2 = (Composer) obj;
                int iIntValue2 = (Integer) obj2;
                if (composer2.shouldExecute((iIntValue2 & 3) != 2, iIntValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(938909465, iIntValue2, -1, "com.alvenix.helio.ui.settings.alerts.TimePickerInDialog.<anonymous> (AlertsSettingsScreen.kt:221)");
                    }
                    Function2 function22 = this.onConfirm;
                    boolean zChanged2 = composer2.changed(function22);
                    TimePickerState timePickerState2 = this.timePickerState;
                    boolean z2 = zChanged2 | composer2.changedInstance(timePickerState2);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (z2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        objRememberedValue2 = new TimePickerConfirmAction(function22, timePickerState2, 1);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    ButtonKt.TextButton((Function0) objRememberedValue2, null, false, null, null, null, null, null, null, AlertsComposables.confirmText, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipped, the earlier button and its remembered action stay as they
                    // were.
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
