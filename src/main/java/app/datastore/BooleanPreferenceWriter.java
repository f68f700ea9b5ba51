/*
 * Stores the captured boolean under PreferenceKeys.eastOnRight on a MutablePreferences. invoke has
 * create build a fresh writer with the preferences object attached, then runs its invokeSuspend
 * once. That call sets the key in place and returns Unit without suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BooleanPreferenceWriter extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object preferences;
  public final boolean enabled;

  public BooleanPreferenceWriter(boolean enabled, Continuation continuation) {
    super(2, continuation);
    this.enabled = enabled;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    BooleanPreferenceWriter writer = new BooleanPreferenceWriter(enabled, continuation);
    // The cast to MutablePreferences happens later, so a null or wrong receiver fails only inside
    // invokeSuspend.
    writer.preferences = value;
    return writer;
  }

  @Override
  public final Object invoke(Object value, Object continuation) {
    BooleanPreferenceWriter writer = (BooleanPreferenceWriter) create(value, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    writer.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MutablePreferences preferences = (MutablePreferences) this.preferences;
    ResultKt.throwOnFailure(result);
    // Both true and false are written as an explicit entry; this writer does not remove the key.
    preferences.set(PreferenceKeys.eastOnRight, enabled);
    return Unit.INSTANCE;
  }
}
