/*
 * Stores a captured LocalTime under PreferenceKeys.autoDimStartMinute as a whole number of
 * minutes. It runs as a two-argument suspend block over MutablePreferences: invoke calls create,
 * which makes a new instance carrying the same AppPreferencesImpl and time plus the preferences,
 * then runs invokeSuspend on it.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.alvenix.helio.data.preferences.AppPreferencesImpl;
import java.time.LocalTime;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SetAlertTimePref extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppPreferencesImpl appPreferences;
    /**
     * Only the hour and minute are read; seconds and nanoseconds are dropped.
     */
    public final LocalTime time;
    public Object preferences;

    public SetAlertTimePref(AppPreferencesImpl appPreferencesImpl, LocalTime localTime, Continuation continuation) {
        super(2, continuation);
        this.appPreferences = appPreferencesImpl;
        this.time = localTime;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAlertTimePref setAlertTimePref = new SetAlertTimePref(this.appPreferences, this.time, continuation);
        setAlertTimePref.preferences = obj;
        return setAlertTimePref;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetAlertTimePref) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, before the write.
        ResultKt.throwOnFailure(obj);
        // appPreferences is never read in this block; only the time is used.
        Preferences.Key keyIntKey = PreferenceKeys.autoDimStartMinute;
        // Stored as minutes since midnight
        mutablePreferences.set(keyIntKey, new Integer((this.time.getHour() * 60) + this.time.getMinute()));
        // For example, 07:30 becomes 7*60+30 = 450, and 23:59 becomes 1439, the largest value a
        // LocalTime can produce, so the result stays within 0..1439.
        return Unit.INSTANCE;
    }
}
