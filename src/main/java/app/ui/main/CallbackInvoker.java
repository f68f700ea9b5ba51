/*
 * Adapts a one-argument callback into a no-argument one by supplying a fixed value, chosen by
 * kind, each time invoke runs.
 */
package app.ui.main;

import app.ui.lambda.Callback0;
import app.ui.lambda.Callback1;

import com.alvenix.helio.domain.models.AutoDimMode;

import kotlin.Unit;

public final class CallbackInvoker implements Callback0 {
    public final int kind;
    public final Callback1 onValue;

    public CallbackInvoker(Callback1 onValue, int kind) {
        this.kind = kind;
        this.onValue = onValue;
    }

    @Override
    public final Object invoke() {
        // kind 0 and 1 both pass Boolean.FALSE, 2 passes TRUE, and 3 and 4 pass AutoDimMode.SENSOR
        // and SCHEDULE. Any other value, e.g. 7 or -1, passes an empty string.
        switch (this.kind) {
            case 0:
                this.onValue.invoke(Boolean.FALSE);
                break;
            case 1:
                this.onValue.invoke(Boolean.FALSE);
                break;
            case 2:
                this.onValue.invoke(Boolean.TRUE);
                break;
            case 3:
                this.onValue.invoke(AutoDimMode.SENSOR);
                break;
            case 4:
                this.onValue.invoke(AutoDimMode.SCHEDULE);
                break;
            default:
                this.onValue.invoke("");
                break;
        }
        // Whatever onValue returns is discarded.
        return Unit.INSTANCE;
    }
}
