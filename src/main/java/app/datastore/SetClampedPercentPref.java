/*
 * Writes a percentage to PreferenceKeys.cardTransparencyPct after forcing it into the range 0 to
 * 100. It runs as a two-argument suspend block over MutablePreferences: invoke calls create, which
 * binds a new instance to the preferences, then runs invokeSuspend on it.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.ranges.RangesKt;

public final class SetClampedPercentPref extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The raw value as given, which may lie outside 0..100; it is clamped only when written.
     */
    public final int percent;
    public Object preferences;

    public SetClampedPercentPref(int i, Continuation continuation) {
        super(2, continuation);
        this.percent = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetClampedPercentPref setClampedPercentPref = new SetClampedPercentPref(this.percent, continuation);
        setClampedPercentPref.preferences = obj;
        return setClampedPercentPref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetClampedPercentPref) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, before the write.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = PreferenceKeys.wallpapersV2Migrated;
        Preferences.Key keyIntKey = PreferenceKeys.cardTransparencyPct;
        // Value is kept within 0..100
        int clamped = RangesKt.coerceIn(this.percent, 0, 100);
        // For example, 150 is stored as 100, -5 as 0, and 40 as 40.
        mutablePreferences.set(keyIntKey, new Integer(clamped));
        return Unit.INSTANCE;
    }
}
