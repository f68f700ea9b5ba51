/*
 * Stores a LocationType under PreferenceKeys.locationType by writing its value field rather than
 * the LocationType object. invoke obtains a fresh writer through create, which attaches the
 * MutablePreferences, and runs invokeSuspend once. That call sets the key and returns Unit without
 * suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.domain.models.LocationType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SettingsPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final LocationType settings;

  public SettingsPreferenceWriter(LocationType settings, Continuation continuation) {
    super(2, continuation);
    this.settings = settings;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SettingsPreferenceWriter writer = new SettingsPreferenceWriter(settings, continuation);
    // The receiver stays untyped until invokeSuspend casts it.
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    SettingsPreferenceWriter writer = (SettingsPreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    ResultKt.throwOnFailure(result);
    // The stored form is settings.value, so a reader has to map that value back to a LocationType.
    // A null settings throws here.
    preferences.set(PreferenceKeys.locationType, settings.value);
    return Unit.INSTANCE;
  }
}
