/*
 * An edit block that stores a MeasurementSystem in preferences as its value string under the
 * measurement_system key. create copies the block and binds the copy to the given preferences
 * object and continuation, invoke runs that copy, and invokeSuspend makes the single write without
 * suspending.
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
import com.alvenix.helio.domain.models.MeasurementSystem;

public final class MeasurementSystemEdit extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MeasurementSystem $measurementSystem;
  /**
   * Only create fills this field and the constructor leaves it null, so invokeSuspend must run on
   * a copy made by create.
   */
  public Object preferences;

  public MeasurementSystemEdit(MeasurementSystem measurementSystem, Continuation continuation) {
    super(2, continuation);
    this.$measurementSystem = measurementSystem;
  }

  @Override // BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    MeasurementSystemEdit measurementSystemEdit =
        new MeasurementSystemEdit(this.$measurementSystem, continuation);
    measurementSystemEdit.preferences = obj;
    return measurementSystemEdit;
  }

  @Override // Function2
  public final Object invoke(Object obj, Object obj2) {
    return ((MeasurementSystemEdit) create(
        (MutablePreferences) obj,
        (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failure passed in as the resume value is thrown here, before the write.
    ResultKt.throwOnFailure(obj);
    MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
    // reading a key initialises PreferenceKeys
    Preferences.Key key = PreferenceKeys.wallpapersV2Migrated;
    // Only the enum's value string is stored, so reading the setting back needs a lookup from that
    // string.
    mutablePreferences.set(PreferenceKeys.measurementSystem, this.$measurementSystem.value);
    return Unit.INSTANCE;
  }
}
