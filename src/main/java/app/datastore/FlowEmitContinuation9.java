/*
 * Holds the resume state for a suspended SettingsFlowMapper.emit call. On resume it stores the
 * incoming value, sets the sign bit of label and calls emit again, passing itself as the
 * continuation.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation9 extends ContinuationImpl {
    public final SettingsFlowMapper mapper;
    public int label;
    public Object result;

    public FlowEmitContinuation9(SettingsFlowMapper settingsFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = settingsFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low bits of label, which record where emit suspended.
        this.label |= Integer.MIN_VALUE;
        return mapper.emit(null, this);
    }
}
