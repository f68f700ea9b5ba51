/*
 * Mirrors a stored on/off flag into a StateFlow that starts at false. The constructor only builds
 * the flows. Nothing is read until start() calls flowProvider and launches, in the given scope, a
 * collector that copies each emitted value into mutableFlow, which enabledFlow exposes read-only.
 * Until then, and until the first value arrives, readers see false.
 */
package app.diagnostics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DiagnosticsEnabledState {

    public final StateFlow<Boolean> enabledFlow;
    public final MutableStateFlow<Boolean> mutableFlow;
    /**
     * The scope the collector runs in; cancelling it stops the mirroring.
     */
    public final CoroutineScope source;
    /**
     * Invoked only inside start, not in the constructor.
     */
    public final Function0<Flow<Boolean>> flowProvider;
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads.
     */
    public volatile boolean initialized;

    public DiagnosticsEnabledState(CoroutineScope source, Function0<Flow<Boolean>> flowProvider) {
        this.source = source;
        this.flowProvider = flowProvider;
        // The mutable flow starts at FALSE.
        MutableStateFlow<Boolean> mutable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableFlow = mutable;
        // enabledFlow is a read-only view over mutableFlow, so it always reflects the same value.
        this.enabledFlow = FlowKt.asStateFlow(mutable);
    }

    /**
     * Starts following the stored flag in source; later calls do nothing.
     */
    public final void start() {
        // Once the first call has set the flag, later calls return without launching another
        // collector.
        if (initialized) return;
        initialized = true;
        FlowKt.launchIn(FlowKt.onEach(flowProvider.invoke(), (enabled, continuation) -> {
            mutableFlow.setValue(enabled);
            return Unit.INSTANCE;
        }), source);
    }
}
