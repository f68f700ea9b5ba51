/*
 * A suspend lambda that writes the last update-check time, in epoch milliseconds, under
 * lastCheckKey in a MutablePreferences object. create binds a copy with the same time to the given
 * preferences, and invoke runs that copy at once and returns Unit.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the time of the last update check. */
public final class SetLastCheckTime extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Epoch milliseconds, boxed to a Long when written.
     */
    public final long lastCheckEpochMs;

    public SetLastCheckTime(long lastCheckEpochMs, Continuation continuation) {
        super(2, continuation);
        this.lastCheckEpochMs = lastCheckEpochMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetLastCheckTime setLastCheckTime = new SetLastCheckTime(this.lastCheckEpochMs, continuation);
        setLastCheckTime.preferences = obj;
        return setLastCheckTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetLastCheckTime setLastCheckTime = (SetLastCheckTime) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setLastCheckTime.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, so a failure writes no time.
        ResultKt.throwOnFailure(obj);
        // This overwrites any earlier check time, so only the latest is kept.
        it.set(UpdatePreferenceKeys.lastCheckKey, Long.valueOf(this.lastCheckEpochMs));
        return Unit.INSTANCE;
    }
}
