/*
 * Suspend callback that receives a new IconStyle, stores it in the main view model's UI state and
 * logs it at debug level. invoke calls create to build a fresh instance that holds the style, then
 * runs that instance's body straight away. The body never suspends, so invoke returns Unit
 * directly.
 */
package app.ui.main;

import app.settings.IconStyle;
import com.alvenix.helio.ui.main.MainViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import timber.log.Timber;

/**
 * SuspendLambda that handles icon style changes.
 * Updates the UI state with the new icon style.
 */
public final class IconStyleUpdateLambda extends SuspendLambda implements Function2 {
    public final MainViewModel viewModel;
    /**
     * Set only by create. It holds the value passed to invoke, which invoke has already cast to
     * IconStyle.
     */
    public Object style;

    /**
     * Arity 2 matches Function2: the style value and the continuation.
     */
    public IconStyleUpdateLambda(MainViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IconStyleUpdateLambda iconstyleupdatelambda = new IconStyleUpdateLambda(viewModel, continuation);
        iconstyleupdatelambda.style = value;
        return iconstyleupdatelambda;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((IconStyleUpdateLambda) create((IconStyle) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IconStyle newStyle = (IconStyle) this.style;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Throws only if the coroutine was resumed with a failure. invoke passes Unit, so the
        // direct call goes on.
        ResultKt.throwOnFailure(result);
        MutableStateFlow uiState = this.viewModel._uiState;
        Object currentState;
        // A copy of the current state that carries the new style is committed only if the state
        // has not changed since it was read. On a race the loop rebuilds the copy from the newer
        // state, so the other writer's fields survive.
        do {
            currentState = uiState.getValue();
        } while (!uiState.compareAndSet(currentState, MainUiState.copy$default((MainUiState) currentState, null, null, null, null, null, false, null, false, null, false, null, null, null, newStyle, null, false, false, null, false, false, 0, false, null, null, null, null, 67100671)));
        Timber.Forest.d("Icon style updated: " + newStyle);
        return Unit.INSTANCE;
    }
}
