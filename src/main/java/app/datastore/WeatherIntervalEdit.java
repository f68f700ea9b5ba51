/*
 * An edit block that stores a WeatherUpdateInterval in preferences as its value string under the
 * weather_update_interval key. create binds a fresh copy to the given preferences object and
 * continuation, invoke casts its arguments and runs that copy, and invokeSuspend makes the single
 * write and finishes without suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.alvenix.helio.domain.models.WeatherUpdateInterval;

public final class WeatherIntervalEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeatherUpdateInterval $intervalSource;
    /**
     * Only create assigns this field, so invokeSuspend has to run on a copy made by create and not
     * on the template instance.
     */
    public Object preferences;

    public WeatherIntervalEdit(WeatherUpdateInterval weatherUpdateInterval, Continuation continuation) {
        super(2, continuation);
        this.$intervalSource = weatherUpdateInterval;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        WeatherIntervalEdit weatherIntervalEdit = new WeatherIntervalEdit(this.$intervalSource, continuation);
        weatherIntervalEdit.preferences = obj;
        return weatherIntervalEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((WeatherIntervalEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, before anything is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // reading a key initialises PreferenceKeys
        Preferences.Key key = PreferenceKeys.wallpapersV2Migrated;
        // Only the interval's value string is stored, so reading it back needs a lookup from that
        // string to a WeatherUpdateInterval.
        mutablePreferences.set(PreferenceKeys.weatherUpdateInterval, this.$intervalSource.value);
        return Unit.INSTANCE;
    }
}
