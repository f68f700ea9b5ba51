/*
 * Two-argument callback that passes a pair of Integer values to onConfirm and then hides a dialog
 * by writing false into its shared visibility state.
 */
package app.settings.compose;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogDismissAction implements Function2 {
    public final int variant;
    public final Function2 onConfirm;
    public final MutableState dialogVisible;

    public DialogDismissAction(Function2 function2, MutableState mutableState, int variant) {
        this.variant = variant;
        this.onConfirm = function2;
        this.dialogVisible = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                this.onConfirm.invoke((Integer) obj, (Integer) obj2);
                this.dialogVisible.setValue(Boolean.FALSE);
                break;
            default:
                this.onConfirm.invoke((Integer) obj, (Integer) obj2);
                this.dialogVisible.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
