/*
 * Suspension frame for Emitter.emit. Resuming it stores the result, sets the top bit of
 * resultState and calls emit again with a null value and this frame. The result of that call is
 * returned as it is.
 */
package app.dalvelin;

import continuations.ContinuationImplWithContext;

import coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImplWithContext {
    public int resultState;
    public Object result;
    public final Emitter emitter;

    public FlowEmitContinuation(Emitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        Object objEmit = this.emitter.emit(null, this);
        return objEmit;
    }
}
