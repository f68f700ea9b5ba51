/*
 * A suspend lambda that writes one snooze count into a MutablePreferences object under
 * availableSnoozeCountKey. create binds a new instance carrying the same count to the preferences,
 * invoke runs that instance at once, and invokeSuspend performs the write without suspending.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the snooze count of the available update. */
public final class SetAvailableSnoozeCount extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only on the instance that create returns.
     */
    public Object preferences;
    public final int snoozeCount;

    public SetAvailableSnoozeCount(int snoozeCount, Continuation continuation) {
        super(2, continuation);
        this.snoozeCount = snoozeCount;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAvailableSnoozeCount setAvailableSnoozeCount = new SetAvailableSnoozeCount(this.snoozeCount, continuation);
        setAvailableSnoozeCount.preferences = obj;
        return setAvailableSnoozeCount;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetAvailableSnoozeCount setAvailableSnoozeCount = (SetAvailableSnoozeCount) create((MutablePreferences) obj, (Continuation) obj2);
        // Unit is returned directly because the body finishes in one step.
        Unit unit = Unit.INSTANCE;
        setAvailableSnoozeCount.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the count is written.
        ResultKt.throwOnFailure(obj);
        it.set(UpdatePreferenceKeys.availableSnoozeCountKey, Integer.valueOf(this.snoozeCount));
        return Unit.INSTANCE;
    }
}
