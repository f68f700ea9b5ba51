/*
 * A suspend lambda that writes the downloaded-at time in epoch milliseconds and the downloaded
 * version code into a MutablePreferences object. create copies both values into a new instance
 * bound to the given preferences, invoke runs that copy at once, and invokeSuspend sets the two
 * keys without suspending.
 */
package app.update;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Stores the download time and version code of a downloaded update. */
public final class SaveDownloadedAt extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound by create. It stays null on an instance that was only constructed.
     */
    public Object preferences;
    public final long downloadedAtEpochMs;
    public final int versionCode;

    public SaveDownloadedAt(long downloadedAtEpochMs, int versionCode, Continuation continuation) {
        super(2, continuation);
        this.downloadedAtEpochMs = downloadedAtEpochMs;
        this.versionCode = versionCode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Both values are copied, so every invocation edits its own preferences object with the
        // same time and version code.
        SaveDownloadedAt saveDownloadedAt = new SaveDownloadedAt(this.downloadedAtEpochMs, this.versionCode, continuation);
        saveDownloadedAt.preferences = obj;
        return saveDownloadedAt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDownloadedAt saveDownloadedAt = (SaveDownloadedAt) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveDownloadedAt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences it = (MutablePreferences) this.preferences;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any key is written.
        ResultKt.throwOnFailure(obj);
        it.set(UpdatePreferenceKeys.downloadedAtKey, Long.valueOf(this.downloadedAtEpochMs));
        it.set(UpdatePreferenceKeys.downloadedVersionCodeKey, Integer.valueOf(this.versionCode));
        return Unit.INSTANCE;
    }
}
