/*
 * Sets PreferenceKeys.bootPromptShown to true as a two-argument suspend block over
 * MutablePreferences. invoke calls create to bind a new instance to the preferences, then runs
 * invokeSuspend on it, and the write is the same on every run.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SetTrueFlagUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object preferences;

    /**
     * The arity is passed through from the caller; create always uses 2, matching the two-argument
     * invoke.
     */
    public SetTrueFlagUpdate(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetTrueFlagUpdate setTrueFlagUpdate = new SetTrueFlagUpdate(2, continuation);
        setTrueFlagUpdate.preferences = obj;
        return setTrueFlagUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetTrueFlagUpdate) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, so the flag is not set.
        ResultKt.throwOnFailure(obj);
        // Running it more than once is harmless; every run writes the same true value.
        mutablePreferences.set(PreferenceKeys.bootPromptShown, Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
