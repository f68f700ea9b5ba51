/*
 * Carries the resume state of MainViewModel.onEscalationEmitted across a suspension. On resume it
 * stores the result and calls that method again, passing itself as the continuation.
 */
package app.ui.main;

import com.alvenix.helio.ui.main.MainViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation class for managing coroutine state during escalation emission.
 */
public final class EscalationEmittedContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public String text;
    public int label;
    public final MainViewModel viewModel;

    public EscalationEmittedContinuation(MainViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Under the Kotlin coroutine convention, the sign bit on label tells onEscalationEmitted
        // that it is being resumed with this continuation and is not being called afresh.
        this.label |= Integer.MIN_VALUE;
        return viewModel.onEscalationEmitted(null, this);
    }
}
