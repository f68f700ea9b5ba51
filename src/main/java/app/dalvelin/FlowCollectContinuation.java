/*
 * Suspension frame for SafeCollector.emit: when resumed, it stores the incoming result and calls
 * emit again, passing itself as the continuation.
 */
package app.dalvelin;

import continuations.ContinuationImplWithContext;

import coroutines.Continuation;

public final class FlowCollectContinuation extends ContinuationImplWithContext {

    public Object previousValue;

    public SafeCollector flow;
    public final SafeCollector collector;
    public int resultState;
    public Object result;

    public FlowCollectContinuation(SafeCollector safeCollector, Continuation continuation) {
        super(continuation);
        this.collector = safeCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of resultState is set and the lower bits are left as they were. emit is
        // then re-entered with a null value, and its return, including a suspension marker, is
        // passed straight back.
        this.resultState |= Integer.MIN_VALUE;
        Object objEmit = this.collector.emit(null, this);
        return objEmit;
    }
}
