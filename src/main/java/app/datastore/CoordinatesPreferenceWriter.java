/*
 * Copies a Coordinates pair into WeatherPrefKeys.latitude and WeatherPrefKeys.longitude on a
 * MutablePreferences. invoke gets a fresh writer from create, which attaches the preferences
 * object, and runs its invokeSuspend once. Both keys are set in place and Unit is returned without
 * suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.domain.models.Coordinates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CoordinatesPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final Coordinates coordinates;

  public CoordinatesPreferenceWriter(Coordinates coordinates, Continuation continuation) {
    super(2, continuation);
    this.coordinates = coordinates;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    CoordinatesPreferenceWriter writer = new CoordinatesPreferenceWriter(coordinates, continuation);
    // The receiver is stored untyped and cast only when invokeSuspend runs.
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    CoordinatesPreferenceWriter writer = (CoordinatesPreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    // A failed Result as resume value is rethrown before either coordinate is written.
    ResultKt.throwOnFailure(result);
    // If coordinates is null, the first getter call throws, and neither key is changed.
    preferences.set(WeatherPrefKeys.latitude, coordinates.getLatitude());
    preferences.set(WeatherPrefKeys.longitude, coordinates.getLongitude());
    return Unit.INSTANCE;
  }
}
