/*
 * Flow that collects a PreferenceKeyFlow by wrapping the downstream collector in a
 * ContinuationCollector that carries the AlertCategory transform. Kind 0 gives the wrapper variant
 * 0, and any other kind gives variant 1. Nothing is read until collect is called, and each call
 * builds a fresh wrapper. The source's COROUTINE_SUSPENDED result is returned as is, and any other
 * result becomes s5.r_2.a.
 */
package app.alerts.evaluation;

import app.datastore.PreferenceKeyFlow;
import app.weather.event.AlertCategory;
import flow.SlotFlow;

public final class MappedFlow implements SlotFlow {
    public final int kind;
    public final PreferenceKeyFlow source;
    public final AlertCategory transform;

    public MappedFlow(PreferenceKeyFlow preferenceKeyFlow, AlertCategory alertCategory, int i) {
        this.kind = i;
        this.source = preferenceKeyFlow;
        this.transform = alertCategory;
    }

    @Override
    public final Object collect(u6.i flowCollector, w5.d_2 continuation) {
        switch (kind) {
            case 0:
                ContinuationCollector flowCollector2 = new ContinuationCollector(flowCollector, this.transform, 0);
                Object collect = this.source.collect(flowCollector2, continuation);
                return collect == x5.a_2.COROUTINE_SUSPENDED ? collect : s5.r_2.a;
            default:
                ContinuationCollector flowCollector3 = new ContinuationCollector(flowCollector, this.transform, 1);
                Object collect2 = this.source.collect(flowCollector3, continuation);
                return collect2 == x5.a_2.COROUTINE_SUSPENDED ? collect2 : s5.r_2.a;
        }
    }
}
