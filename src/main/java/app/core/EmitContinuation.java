/*
 * Resumes a suspended ScreenCarePrefsMapper.emit call. invokeSuspend saves the resume value in
 * result and sets the top bit of stateLabel while keeping its lower bits, so label 2 becomes
 * 0x80000002. It then re-enters emit with this object as the continuation.
 */
package app.core;

import async.ResumeHandle;

import suspending.ContinuationBase;

import app.analytics.ScreenCarePrefsMapper;

public final class EmitContinuation extends ContinuationBase {
    public final ScreenCarePrefsMapper collector;
    public Object result;
    public int stateLabel;

    public EmitContinuation(ScreenCarePrefsMapper collector, ResumeHandle continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= 0x80000000;
        return collector.emit(null, this);
    }
}
