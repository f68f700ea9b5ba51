/*
 * Each invoke goes through create, which builds a fresh instance with the same mode and the
 * caller's continuation, and then runs that instance's body at once; no mode suspends. In modes 1
 * and 2 the Boolean comes from invoke's first argument. Mode 0 receives a CoroutineScope there
 * instead and reuses the visible flag already stored on this instance. Each UI state write in
 * modes 1 and 2 is a compare-and-set loop on the view model's state flow.
 */
package app.ui.main;

import com.alvenix.helio.ui.main.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * SuspendLambda shared by three view-model callbacks, chosen by mode.
 * Mode 0 forwards a system bars visibility change and a screen tap;
 * modes 1 and 2 write the flag into different fields of the UI state.
 */
public final class VisibilityUpdateLambda extends SuspendLambda implements Function2 {
    public final int mode;
    /**
     * In mode 0 it is set only through the boolean constructor. In modes 1 and 2, create sets it
     * from the invoke argument.
     */
    public boolean visible;
    public final MainViewModel model;

    /**
     * Used by create for modes 1 and 2. visible keeps its default of false until create assigns
     * it.
     */
    public VisibilityUpdateLambda(MainViewModel model, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (mode) {
            case 0 -> {
                // Mode 0 ignores value, which is the CoroutineScope, and copies this instance's
                // visible into the new one. The flag must therefore already be set on the first
                // instance, and every later call repeats it unchanged.
                return new VisibilityUpdateLambda(model, continuation, visible);
            }
            case 1 -> {
                VisibilityUpdateLambda visibilityupdatelambda = new VisibilityUpdateLambda(model, continuation, 1);
                visibilityupdatelambda.visible = (Boolean) value;
                return visibilityupdatelambda;
            }
            default -> {
                VisibilityUpdateLambda visibilityupdatelambda = new VisibilityUpdateLambda(model, continuation, 2);
                visibilityupdatelambda.visible = (Boolean) value;
                return visibilityupdatelambda;
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return switch (mode) {
            // p1 must be a CoroutineScope, or the cast throws before any work starts.
            case 0 -> ((VisibilityUpdateLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1 -> {
                ((Boolean) p1).booleanValue();
                yield ((VisibilityUpdateLambda) create((Object) ((Boolean) p1), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
            default -> {
                ((Boolean) p1).booleanValue();
                yield ((VisibilityUpdateLambda) create((Object) ((Boolean) p1), (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0 -> {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                // The visibility change is reported before the tap is. Only the first call
                // receives the stored flag.
                this.model.onSystemBarsVisibilityChanged(this.visible);
                this.model.onScreenTapped();
                return Unit.INSTANCE;
            }
            case 1 -> {
                boolean visible = this.visible;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                MutableStateFlow uiState = this.model._uiState;
                Object current;
                // Retries until compareAndSet succeeds, so a change made by another writer between
                // the read and the write is not lost. The flag goes into a different copy$default
                // position than in mode 2, with its own mask.
                do {
                    current = uiState.getValue();
                } while (!uiState.compareAndSet(current, MainUiState.copy$default((MainUiState) current, null, null, null, null, null, false, null, false, null, false, null, null, null, null, null, false, false, null, false, false, 0, visible, null, null, null, null, 65011711)));
                return Unit.INSTANCE;
            }
            default -> {
                boolean visible = this.visible;
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                MutableStateFlow uiState = this.model._uiState;
                Object current;
                // Same retry loop as mode 1, but the flag lands two positions earlier in
                // copy$default and uses a different mask.
                do {
                    current = uiState.getValue();
                } while (!uiState.compareAndSet(current, MainUiState.copy$default((MainUiState) current, null, null, null, null, null, false, null, false, null, false, null, null, null, null, null, false, false, null, false, visible, 0, false, null, null, null, null, 66584575)));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Mode 0 constructor: it fixes mode at 0 and captures the flag that every later create copies
     * forward.
     */
    public VisibilityUpdateLambda(MainViewModel model, Continuation continuation, boolean visible) {
        super(2, continuation);
        this.mode = 0;
        this.model = model;
        this.visible = visible;
    }
}
