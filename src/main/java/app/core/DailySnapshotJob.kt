package app.core

import com.alvenix.helio.MainActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours
import timber.log.Timber

/**
 * coroutineScope waits for both the update check and the loop, and cancelling it stops both.
 */
internal suspend fun MainActivity.dailySnapshotJob() = coroutineScope {
    // Update check on the foreground scheduler, launched beside the snapshot loop.
    launch {
        appUpdateScheduler.checkForegroundUpdates()
    }
    // Poll on a 1-hour cadence while the Activity is in the foreground.
    while (isActive) {
        // A failed emit is only logged, so one bad run does not end the hourly loop.
        runCatching { dailySnapshotScheduler.emitAll() }
            .onFailure { e -> Timber.w(e, "DailySnapshotScheduler.maybeEmit failed") }
        delay(1.hours)
    }
}
