/*
 * Resumption object for ScreenCarePrefsMapper.emit. On resume it saves the result, marks label and
 * re-enters emit with itself, so emit can continue where it paused.
 */
package app.ui.main;

import app.analytics.ScreenCarePrefsMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitStateContinuation extends ContinuationImpl {
    public final ScreenCarePrefsMapper collector;
    /**
     * D$0 and I$0 are mutable slots that live as long as this continuation, so values stored in
     * them persist from suspension to resumption.
     */
    public float D$0;
    public int I$0;
    public int label;
    public Object result;

    public EmitStateContinuation(ScreenCarePrefsMapper collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
