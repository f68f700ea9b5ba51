package app.settings.compose;

import androidx.compose.material3.TimePickerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimePickerConfirmAction implements Function0 {
    public final int variant;
    public final Function2 onConfirm;
    public final TimePickerState timePickerState;

    public TimePickerConfirmAction(Function2 function2, TimePickerState timePickerState, int variant) {
        this.variant = variant;
        this.onConfirm = function2;
        this.timePickerState = timePickerState;
    }

    @Override
    public final Object invoke() {
        // Both variants do the same work. The values are read on every call, so an action
        // remembered once still sends what the picker shows now. For example, a picker set to
        // 07:30 sends 7 and 30.
        switch (this.variant) {
            case 0: {
                Function2 function2 = this.onConfirm;
                TimePickerState timePickerState = this.timePickerState;
                function2.invoke(timePickerState.getHour(), timePickerState.getMinute());
                break;
            }
            default: {
                Function2 function22 = this.onConfirm;
                TimePickerState timePickerState2 = this.timePickerState;
                function22.invoke(timePickerState2.getHour(), timePickerState2.getMinute());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
