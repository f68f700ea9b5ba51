/*
 * Writes the captured string under PreferenceKeys.languageCode on a MutablePreferences. invoke
 * gets a fresh writer from create, with the preferences object attached, and runs invokeSuspend
 * once, which sets the key and returns Unit.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NamePreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final String value;

  public NamePreferenceWriter(String value, Continuation continuation) {
    super(2, continuation);
    this.value = value;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // The parameter named value is the preferences receiver and shadows the field, so this.value
    // is needed here to carry the string into the copy.
    NamePreferenceWriter writer = new NamePreferenceWriter(this.value, continuation);
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    NamePreferenceWriter writer = (NamePreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    // A failed Result as resume value is rethrown before the key is set.
    ResultKt.throwOnFailure(result);
    preferences.set(PreferenceKeys.languageCode, value);
    return Unit.INSTANCE;
  }
}
