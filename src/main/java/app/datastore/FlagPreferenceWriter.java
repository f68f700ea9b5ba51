/*
 * Sets PreferenceKeys.launchOnBoot to the captured boolean on a MutablePreferences. invoke obtains
 * a fresh writer through create, which attaches the preferences object, and runs invokeSuspend
 * once. The key is set in place and Unit is returned.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final boolean enabled;

  public FlagPreferenceWriter(boolean enabled, Continuation continuation) {
    super(2, continuation);
    this.enabled = enabled;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    FlagPreferenceWriter writer = new FlagPreferenceWriter(enabled, continuation);
    // invokeSuspend casts this field, so a writer made only by the constructor holds null and
    // fails on set.
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    FlagPreferenceWriter writer = (FlagPreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    // A failed Result as resume value is rethrown before the flag is written.
    ResultKt.throwOnFailure(result);
    preferences.set(PreferenceKeys.launchOnBoot, enabled);
    return Unit.INSTANCE;
  }
}
