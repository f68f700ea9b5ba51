/*
 * Saves a ManualLocation as three PreferenceKeys entries (city name, latitude and longitude) on a
 * MutablePreferences. invoke gets a fresh writer from create, which attaches the preferences
 * object, and runs invokeSuspend once. The keys are set in place, and Unit is returned without
 * suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.domain.models.ManualLocation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ManualLocationPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final ManualLocation location;

  public ManualLocationPreferenceWriter(ManualLocation location, Continuation continuation) {
    super(2, continuation);
    this.location = location;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    ManualLocationPreferenceWriter writer = new ManualLocationPreferenceWriter(location, continuation);
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    ManualLocationPreferenceWriter writer = (ManualLocationPreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    // A failed Result as resume value is rethrown before any of the three keys changes.
    ResultKt.throwOnFailure(result);
    // The city is set first. If getCoordinates returns null, the next line throws after the city
    // key has already changed on this mutable copy.
    preferences.set(PreferenceKeys.manualLocationCity, location.getCityName());
    preferences.set(PreferenceKeys.manualLocationLat, location.getCoordinates().getLatitude());
    preferences.set(PreferenceKeys.manualLocationLon, location.getCoordinates().getLongitude());
    return Unit.INSTANCE;
  }
}
