/*
 * A suspend lambda that writes the update-check enabled flag under updateCheckEnabledKey in a
 * MutablePreferences object. create binds a copy with the same flag to the preferences, and invoke
 * runs that copy at once, so the write is done before invoke returns Unit.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores whether update checks are enabled. */
public final class SetUpdateCheckEnabled extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Written as a boxed Boolean. False is stored, not removed.
     */
    public final boolean enabled;

    public SetUpdateCheckEnabled(boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetUpdateCheckEnabled setUpdateCheckEnabled = new SetUpdateCheckEnabled(this.enabled, continuation);
        setUpdateCheckEnabled.preferences = obj;
        return setUpdateCheckEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetUpdateCheckEnabled setUpdateCheckEnabled = (SetUpdateCheckEnabled) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so calling it directly finishes the edit.
        setUpdateCheckEnabled.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the flag is written.
        ResultKt.throwOnFailure(obj);
        it.set(
                UpdatePreferenceKeys.updateCheckEnabledKey,
                Boolean.valueOf(this.enabled)
        );
        return Unit.INSTANCE;
    }
}
