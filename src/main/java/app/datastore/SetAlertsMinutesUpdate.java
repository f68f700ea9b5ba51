/*
 * Converts a captured LocalTime to minutes with AlertsPreferencesImpl.toMinutes and stores the
 * result under AlertsPreferenceKeys.forecastChipAppearMinKey. It runs as a two-argument suspend
 * block: invoke calls create to make a new instance bound to the MutablePreferences, then runs
 * invokeSuspend on that instance, which does the conversion and the write.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.alvenix.helio.data.preferences.AlertsPreferencesImpl;
import java.time.LocalTime;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class SetAlertsMinutesUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The source of the conversion; the number stored depends entirely on how toMinutes maps a
     * LocalTime.
     */
    public final AlertsPreferencesImpl alertsPreferences;
    public final LocalTime time;
    /**
     * Set only by create; it holds the MutablePreferences that this run edits.
     */
    public Object preferences;

    public SetAlertsMinutesUpdate(AlertsPreferencesImpl alertsPreferencesImpl, LocalTime localTime, Continuation continuation) {
        super(2, continuation);
        this.alertsPreferences = alertsPreferencesImpl;
        this.time = localTime;
    }

    /**
     * The preferences instance is captured only for its toMinutes conversion.
     * The time is reused unchanged on every run.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetAlertsMinutesUpdate setAlertsMinutesUpdate = new SetAlertsMinutesUpdate(this.alertsPreferences, this.time, continuation);
        setAlertsMinutesUpdate.preferences = obj;
        return setAlertsMinutesUpdate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a MutablePreferences fails here with a ClassCastException.
        return ((SetAlertsMinutesUpdate) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, so nothing is written.
        ResultKt.throwOnFailure(obj);
        Preferences.Key keyBooleanKey = AlertsPreferenceKeys.alertsMasterEnabledKey;
        Preferences.Key keyIntKey = AlertsPreferenceKeys.forecastChipAppearMinKey;
        AlertsPreferencesImpl alertsPreferencesImpl = this.alertsPreferences;
        LocalTime localTime = this.time;
        // toMinutes runs at write time, not when the block is built, and its int result is boxed
        // to Integer for the generic set call.
        mutablePreferences.set(keyIntKey, new Integer(alertsPreferencesImpl.toMinutes(localTime)));
        return Unit.INSTANCE;
    }
}
