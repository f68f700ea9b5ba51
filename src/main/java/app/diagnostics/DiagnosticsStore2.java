package app.diagnostics;

import app.actions.LambdaDispatcher;

import r6.v_2;

import u6.e1_2;
import u6.k_2;
import u6.p0_2;

public final class DiagnosticsStore2 {

    public final p0_2 flow;
    public final e1_2 mutableFlow;
    public final v_2 source;
    public final LambdaDispatcher storage;
    /**
     * Volatile, so a change made on one thread is seen by readers on other threads.
     */
    public volatile boolean initialized;

    public DiagnosticsStore2(v_2 source, LambdaDispatcher storage) {
        this.source = source;
        this.storage = storage;
        // The mutable flow starts at FALSE.
        e1_2 mutable = k_2.b(Boolean.FALSE);
        this.mutableFlow = mutable;
        // flow is a read-only view over mutableFlow, so it always reflects the same value.
        p0_2 readonly = new p0_2(mutable);
        this.flow = readonly;
    }
}
