/*
 * Resumption state for ContinuationCollector.emit. It keeps the value the coroutine resumed with
 * and its label. On resume it calls emit again on the same collector, with a null value and itself
 * as the continuation.
 */
package app.alerts.evaluation;

import coroutines.ContinuationImplWithContext;

public final class EmitContinuation extends ContinuationImplWithContext {
    public Object result;
    public int label;
    public final ContinuationCollector collector;

    public EmitContinuation(ContinuationCollector continuationCollector, w5.d_2 continuation) {
        super(continuation);
        this.collector = continuationCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
