/*
 * Saved state of a suspended ScreenCarePrefsMapper.emit call. On resumption it stores the result
 * and calls emit again with itself as the continuation.
 */
package app.update;

import app.analytics.ScreenCarePrefsMapper;

/** Suspend state of ScreenCarePrefsMapper.emit. */
public final class EmitContinuationThree extends y5.c_2 {
    public int label;
    public Object result;
    public final ScreenCarePrefsMapper collector;

    public EmitContinuationThree(
            ScreenCarePrefsMapper collectorVar,
            w5.d_2 continuation
    ) {
        super(continuation);
        this.collector = collectorVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption. emit gets null as its value argument.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
