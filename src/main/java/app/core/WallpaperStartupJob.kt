/*
 * Runs wallpaper housekeeping on the IO dispatcher at startup, logging any failure as an error
 * instead of crashing.
 */
package app.core

import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun WallpaperHousekeeper.runOnStartup() {
    try {
        withContext(Dispatchers.IO) {
            // Invalid ids are pruned before orphan files are deleted. An exception in the first
            // step skips the second.
            pruneInvalidIds()
            deleteOrphanFiles()
        }
    } catch (e: Throwable) {
        Timber.e(e, "WallpaperHousekeeper failed on startup")
    }
}
