/*
 * Suspension frame for EffectCollector.emit. Resuming it records the result, sets the top bit of
 * resultState and calls emit again with a null value and this frame, returning what emit returns.
 */
package app.location;

import continuations.ContinuationImplWithContext;

import coroutines.Continuation;

import effects.EffectCollector;

public final class ReconnectCollectorContinuation extends ContinuationImplWithContext {
    public int resultState;
    public Object result;
    public final EffectCollector collector;

    public ReconnectCollectorContinuation(EffectCollector effectCollector, Continuation continuation) {
        super(continuation);
        this.collector = effectCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object objEmit = this.collector.emit(null, this);
        return objEmit;
    }
}
