/*
 * Acts as a suspend function object that, when invoked, records a finished download in the update
 * preferences with a single DataStore edit.
 */
package app.update

import app.datastore.edit
import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl
import com.google.android.play.core.appupdate.AppUpdateInfo
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

/** Stores when the update of [info] was downloaded and its version code (SaveDownloadedAt). */
class RecordDownloadedUpdate(
    private val repository: AppUpdateRepositoryImpl,
    private val downloadedAt: Instant,
    private val info: AppUpdateInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The download time is stored as epoch milliseconds.
        repository.prefs.dataStore.edit(SaveDownloadedAt(downloadedAt.toEpochMilli(), info.availableVersionCode(), null))
    }
}
