/*
 * An edit block that stores a TemperatureUnit in preferences as its value string under the
 * temperature_unit key. create binds a fresh copy to the given preferences object and
 * continuation, invoke casts its arguments and runs that copy, and invokeSuspend makes the single
 * write without suspending.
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
import com.alvenix.helio.domain.models.TemperatureUnit;

public final class TemperatureUnitEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemperatureUnit $unit;
    /**
     * Only create assigns this field, so invokeSuspend must run on a copy made by create.
     */
    public Object preferences;

    public TemperatureUnitEdit(TemperatureUnit temperatureUnit, Continuation continuation) {
        super(2, continuation);
        this.$unit = temperatureUnit;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        TemperatureUnitEdit temperatureUnitEdit = new TemperatureUnitEdit(this.$unit, continuation);
        temperatureUnitEdit.preferences = obj;
        return temperatureUnitEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((TemperatureUnitEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resume value is rethrown here, before the write.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // reading a key initialises PreferenceKeys
        Preferences.Key key = PreferenceKeys.wallpapersV2Migrated;
        // Only the enum's value string is stored, so reading it back needs a lookup from that
        // string to a unit.
        mutablePreferences.set(PreferenceKeys.temperatureUnit, this.$unit.value);
        return Unit.INSTANCE;
    }
}
