package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alvenix.helio.MainActivity
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Consecutive equal values are dropped, so the collector only sees real changes.
 */
internal suspend fun MainActivity.collectOrientationPreferences() {
    appPreferences.screenOrientation
        .distinctUntilChanged()
        .collect(OrientationObserver(this))
}

// Runs the daily snapshot loop each time the Activity reaches STARTED.
internal suspend fun MainActivity.runDailySnapshotsWhileStarted() {
    // The block is cancelled below STARTED, and this call suspends until DESTROYED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        dailySnapshotJob()
    }
}
