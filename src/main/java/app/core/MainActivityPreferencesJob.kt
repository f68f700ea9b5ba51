package app.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.alvenix.helio.MainActivity
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Consecutive equal values are dropped, so the collector only sees real changes.
 */
internal suspend fun MainActivity.collectOrientationPreferences() {
    (appPreferences as AppPreferencesImpl).preferenceFlow
        .distinctUntilChanged()
        .collect(PreferencesCollector(this))
}

// Runs the daily snapshot loop each time the Activity reaches STARTED.
internal suspend fun MainActivity.runDailySnapshotsWhileStarted() {
    // The block is cancelled below STARTED, and this call suspends until DESTROYED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        dailySnapshotJob()
    }
}
