/*
 * A suspend lambda that sets or clears snoozedUntilKey in a MutablePreferences object: a non-null
 * epoch time is written, and null removes the key. create binds a copy holding the same value to
 * the preferences, and invoke runs it straight through and returns Unit.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the time until which the update is snoozed, or clears it when null. */
public final class SetSnoozedUntil extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Null means clear. It is never written as a value.
     */
    public final Long snoozedUntil;

    public SetSnoozedUntil(Long snoozedUntil, Continuation continuation) {
        super(2, continuation);
        this.snoozedUntil = snoozedUntil;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetSnoozedUntil setSnoozedUntil = new SetSnoozedUntil(this.snoozedUntil, continuation);
        setSnoozedUntil.preferences = obj;
        return setSnoozedUntil;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetSnoozedUntil setSnoozedUntil = (SetSnoozedUntil) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setSnoozedUntil.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed as the resume value is rethrown before any edit.
        ResultKt.throwOnFailure(obj);
        Long until = this.snoozedUntil;
        // Example: null after a stored time removes the entry, and a later time replaces it.
        if (until == null) {
            it.remove(UpdatePreferenceKeys.snoozedUntilKey);
        } else {
            it.set(UpdatePreferenceKeys.snoozedUntilKey, until);
        }
        return Unit.INSTANCE;
    }
}
