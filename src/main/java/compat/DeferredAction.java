/*
 * Zero-argument callback that runs one action on a CallbackDispatcher chosen by kind: 1 calls
 * dispatch, while 0 and any other value call update. It always returns s5.r_2.a.
 */
package compat;

import app.ui.lambda.Callback0;

public final class DeferredAction implements Callback0 {

    public final int kind;
    public final CallbackDispatcher dispatcher;

    public DeferredAction(CallbackDispatcher fragmentManager, int i) {
        this.kind = i;
        this.dispatcher = fragmentManager;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> dispatcher.update();
            case 1 -> dispatcher.dispatch();
            default -> dispatcher.update();
        }
        return s5.r_2.a;
    }
}
