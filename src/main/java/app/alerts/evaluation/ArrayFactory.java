/*
 * Callback that allocates an empty array sized to the number of source flows, with element type
 * picked by kind: Boolean for kind 1, BackgroundImage for kind 0 and any other kind.
 */
package app.alerts.evaluation;

import app.ui.lambda.Callback0;
import core.BackgroundImage;
import flow.SlotFlow;

public final class ArrayFactory implements Callback0 {
    public final int kind;
    public final SlotFlow[] flows;

    public ArrayFactory(SlotFlow[] slotFlowArr, int i) {
        this.kind = i;
        this.flows = slotFlowArr;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> new BackgroundImage[flows.length];
            case 1 -> new Boolean[flows.length];
            default -> new BackgroundImage[flows.length];
        };
    }
}
