/*
 * Wraps a boolean and a callback as a no-argument action that passes the negated value to the
 * callback, and both kinds behave the same. Because value is final, calling one instance twice
 * sends the same value both times.
 */
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final Function1 onChange;
    public final int kind;
    public final boolean value;
    public ToggleAction(int kind, boolean value, Function1 onChange) {
        this.kind = kind;
        this.onChange = onChange;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // With value true the callback receives false, and with false it receives true.
                Boolean newValue = !this.value;
                this.onChange.invoke(newValue);
                return Unit.INSTANCE;
            default:
                Boolean toggledValue = !this.value;
                this.onChange.invoke(toggledValue);
                return Unit.INSTANCE;
        }
    }
}
