/*
 * Stores an IconStyle under PreferenceKeys.iconStyle by writing its value field rather than the
 * IconStyle object. invoke builds a fresh writer through create, with the MutablePreferences
 * attached, and runs invokeSuspend once. That call sets the key and returns Unit.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import com.alvenix.helio.domain.models.IconStyle;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SettingsValuePreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final IconStyle settings;

  public SettingsValuePreferenceWriter(IconStyle settings, Continuation continuation) {
    super(2, continuation);
    this.settings = settings;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    SettingsValuePreferenceWriter writer = new SettingsValuePreferenceWriter(settings, continuation);
    // A writer not made by create has a null receiver and fails on set in invokeSuspend.
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    SettingsValuePreferenceWriter writer = (SettingsValuePreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    ResultKt.throwOnFailure(result);
    // Only settings.value is persisted, so a reader must turn it back into an IconStyle. A null
    // settings throws here.
    preferences.set(PreferenceKeys.iconStyle, settings.value);
    return Unit.INSTANCE;
  }
}
