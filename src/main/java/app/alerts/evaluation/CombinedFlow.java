/*
 * Flow that, when collected, passes its source flows to FlowCombiner.combine together with an
 * ArrayFactory and an AlertStreamEmitter built for the same variant. The variant therefore picks
 * both the array element type and the emitter. Kinds 0 and 1 use their own number, and any other
 * kind uses variant 2. A COROUTINE_SUSPENDED result from the combiner is passed back unchanged,
 * and any other result is replaced by s5.r_2.a.
 */
package app.alerts.evaluation;

import app.dalvelin.FlowCombiner;
import flow.SlotFlow;

public final class CombinedFlow implements SlotFlow {
    public final int kind;
    public final SlotFlow[] flows;

    public CombinedFlow(SlotFlow[] slotFlowArr, int i) {
        this.kind = i;
        this.flows = slotFlowArr;
    }

    @Override
    public final Object collect(u6.i flowCollector, w5.d_2 continuation) {
        switch (kind) {
            case 0:
                SlotFlow[] slotFlowArr = this.flows;
                Object d = FlowCombiner.combine(new ArrayFactory(slotFlowArr, 0), new AlertStreamEmitter(3, 0, null), flowCollector, continuation, slotFlowArr);
                return d == x5.a_2.COROUTINE_SUSPENDED ? d : s5.r_2.a;
            case 1:
                SlotFlow[] slotFlowArr2 = this.flows;
                Object d2 = FlowCombiner.combine(new ArrayFactory(slotFlowArr2, 1), new AlertStreamEmitter(3, 1, null), flowCollector, continuation, slotFlowArr2);
                return d2 == x5.a_2.COROUTINE_SUSPENDED ? d2 : s5.r_2.a;
            default:
                SlotFlow[] slotFlowArr3 = this.flows;
                Object d3 = FlowCombiner.combine(new ArrayFactory(slotFlowArr3, 2), new AlertStreamEmitter(3, 2, null), flowCollector, continuation, slotFlowArr3);
                return d3 == x5.a_2.COROUTINE_SUSPENDED ? d3 : s5.r_2.a;
        }
    }
}
