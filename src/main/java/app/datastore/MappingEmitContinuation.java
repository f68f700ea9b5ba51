/*
 * Keeps the suspended state of SettingsFlowMapper.emit, meaning the resumed value and the label,
 * and calls emit again with this object once resumed.
 */
package app.datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MappingEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SettingsFlowMapper collector;

    /**
     * The continuation passed in belongs to the caller, which is resumed after emit completes.
     */
    public MappingEmitContinuation(SettingsFlowMapper settingsFlowMapper, Continuation continuation) {
        super(continuation);
        this.collector = settingsFlowMapper;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the call as resumed so emit() picks up the stored result
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
