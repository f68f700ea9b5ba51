/*
 * Stores the result of alertsPreferences.toMinutes(time) under
 * AlertsPreferenceKeys.forecastChipHideMinKey in a MutablePreferences, as a two-argument suspend
 * lambda. invoke asks create for a fresh writer that holds the preferences object, then runs
 * invokeSuspend on it once. That step writes the key and returns Unit without suspending, so
 * invoke returns Unit as well.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.data.preferences.AlertsPreferencesImpl;

import java.time.LocalTime;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AlertsFirstTimeWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final AlertsPreferencesImpl alertsPreferences;
  public final LocalTime time;

  public AlertsFirstTimeWriter(AlertsPreferencesImpl alertsPreferences, LocalTime time, Continuation continuation) {
    super(2, continuation);
    this.alertsPreferences = alertsPreferences;
    this.time = time;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    AlertsFirstTimeWriter writer = new AlertsFirstTimeWriter(alertsPreferences, time, continuation);
    // The receiver is held untyped here and cast to MutablePreferences only in invokeSuspend, so a
    // wrong type shows up there as a ClassCastException.
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    AlertsFirstTimeWriter writer = (AlertsFirstTimeWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    // Rethrows when the resume value is a failed Result; invoke passes Unit, which does not throw.
    ResultKt.throwOnFailure(result);
    preferences.set(AlertsPreferenceKeys.forecastChipHideMinKey, alertsPreferences.toMinutes(time));
    return Unit.INSTANCE;
  }
}
