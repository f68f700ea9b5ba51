/*
 * An edit block that stores a Coordinates value as separate latitude, longitude and timestamp
 * entries under the LocationPreferenceKeys keys, and also stores the city name when one is given.
 * create binds a fresh copy to the preferences object and continuation, invoke runs that copy, and
 * invokeSuspend writes the entries without suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import com.alvenix.helio.domain.models.Coordinates;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CoordinatesEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Coordinates $coordinates;
    /**
     * May be null. A null name leaves any stored city name as it was instead of clearing it.
     */
    public final String $cityName;
    public Object preferences;

    public CoordinatesEdit(Coordinates coordinates, String str, Continuation continuation) {
        super(2, continuation);
        this.$coordinates = coordinates;
        this.$cityName = str;
    }

    @Override // BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        CoordinatesEdit coordinatesEdit = new CoordinatesEdit(this.$coordinates, this.$cityName, continuation);
        coordinatesEdit.preferences = obj;
        return coordinatesEdit;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CoordinatesEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so none of the four entries is written.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = LocationPreferenceKeys.latitudeKey;
        // The latitude, the longitude and the long timestamp are boxed because
        // MutablePreferences.set takes objects.
        mutablePreferences.set(LocationPreferenceKeys.latitudeKey, new Double(this.$coordinates.getLatitude()));
        mutablePreferences.set(LocationPreferenceKeys.longitudeKey, new Double(this.$coordinates.getLongitude()));
        mutablePreferences.set(LocationPreferenceKeys.coordinatesTimestampKey, new Long(this.$coordinates.getTimestamp()));
        String str = this.$cityName;
        // Example: a save with cityName null updates the three coordinate entries while city_name
        // keeps its earlier value.
        if (str != null) {
            mutablePreferences.set(LocationPreferenceKeys.cityNameKey, str);
        }
        return Unit.INSTANCE;
    }
}
