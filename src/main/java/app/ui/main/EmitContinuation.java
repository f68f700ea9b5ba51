/*
 * Resumption object for ScreenCarePrefsMapper.emit. When resumed, it records the incoming result
 * and calls emit again with itself, so emit can continue from the point recorded in label.
 */
package app.ui.main;

import app.analytics.ScreenCarePrefsMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final ScreenCarePrefsMapper collector;
    public Object result;

    public EmitContinuation(ScreenCarePrefsMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        // emit's return value, which may be the coroutine suspension marker, is handed straight
        // back to the caller of invokeSuspend.
        return this.collector.emit(null, this);
    }
}
