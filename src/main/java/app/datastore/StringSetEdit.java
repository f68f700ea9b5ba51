/*
 * An edit block that stores a set of strings under the key it was built with. create binds a copy
 * to the preferences object and continuation, invoke runs that copy, and invokeSuspend writes the
 * set, replacing any set already stored under that key.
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

import java.util.Set;

public final class StringSetEdit extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Preferences.Key $key;
  /**
   * create hands the same set instance to every copy it makes.
   */
  public final Set $values;
  public Object preferences;

  public StringSetEdit(Preferences.Key key, Set set, Continuation continuation) {
    super(2, continuation);
    this.$key = key;
    this.$values = set;
  }

  @Override // BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    StringSetEdit stringSetEdit =
        new StringSetEdit(this.$key, this.$values, continuation);
    stringSetEdit.preferences = obj;
    return stringSetEdit;
  }

  @Override // Function2
  public final Object invoke(Object obj, Object obj2) {
    return ((StringSetEdit) create(
        (MutablePreferences) obj,
        (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure carried by the resume value is rethrown before the write.
    ResultKt.throwOnFailure(obj);
    ((MutablePreferences) this.preferences).set(this.$key, this.$values);
    // The block has no suspension point, so it finishes in a single call.
    return Unit.INSTANCE;
  }
}
