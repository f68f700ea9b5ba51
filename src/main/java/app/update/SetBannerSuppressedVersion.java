/*
 * A suspend lambda that sets or clears bannerSuppressedVersionKey in a MutablePreferences object:
 * a version code is stored, and null removes the key. create binds a copy with the same version
 * code to the preferences, invoke runs it straight through and returns Unit, and invokeSuspend
 * never suspends.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the version code whose banner is suppressed, or clears it when null. */
public final class SetBannerSuppressedVersion extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object preferences;
    /**
     * Null clears the stored version instead of writing one.
     */
    public final Integer versionCode;

    public SetBannerSuppressedVersion(Integer versionCode1, Continuation continuation) {
        super(2, continuation);
        this.versionCode = versionCode1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBannerSuppressedVersion setBannerSuppressedVersion = new SetBannerSuppressedVersion(this.versionCode, continuation);
        setBannerSuppressedVersion.preferences = obj;
        return setBannerSuppressedVersion;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetBannerSuppressedVersion setBannerSuppressedVersion = (SetBannerSuppressedVersion) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        setBannerSuppressedVersion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown before any edit.
        ResultKt.throwOnFailure(obj);
        Integer num = this.versionCode;
        // Example: null removes a stored version 12, while 15 replaces it with 15.
        if (num == null) {
            it.remove(UpdatePreferenceKeys.bannerSuppressedVersionKey);
        } else {
            it.set(
                    UpdatePreferenceKeys.bannerSuppressedVersionKey,
                    num
            );
        }
        return Unit.INSTANCE;
    }
}
