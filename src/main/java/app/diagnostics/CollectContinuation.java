/*
 * Saved state of a suspended ScreenCarePrefsMapper.emit call. On resume it records the result,
 * sets label's sign bit, and calls emit again with null and this continuation.
 */
package app.diagnostics;

import app.analytics.ScreenCarePrefsMapper;

public final class CollectContinuation extends y5.c_2 {
    public final ScreenCarePrefsMapper collector;
    public Object result;
    public int label;

    public CollectContinuation(ScreenCarePrefsMapper collector, w5.d_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
