/*
 * Sets up the process at launch. It plants a logging tree, starts the network-logging state, syncs
 * user properties, and then launches three independent background jobs: diagnostics pruning,
 * wallpaper housekeeping, and the preference split followed by a warm-up. Only the code before the
 * launches runs in order on the main thread; the jobs run concurrently on the default dispatcher.
 */
package com.alvenix.helio

import app.core.CrashlyticsTree
import app.core.HiltInjectedApplication
import app.core.pruneDiagnosticsOnStartup
import app.core.runOnStartup
import app.core.warmPreferences
import com.alvenix.helio.di.DiagnosticsBootstrapEntryPoint
import com.alvenix.helio.di.PrefsSplitMigrationEntryPoint
import com.alvenix.helio.di.UserPropertiesSyncEntryPoint
import com.alvenix.helio.di.WallpaperHousekeeperEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The process's application: builds the app's component (HiltInjectedApplication) and runs the
 * startup work before any activity is created.
 */
@HiltAndroidApp
class HelioFrameApplication : HiltInjectedApplication() {

    /** Lives as long as the process; the startup jobs run in it. */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    override fun onCreate() {
        // Hilt's component is ready only after super.onCreate, and every entry point below reads
        // it.
        super.onCreate()
        // Warnings and errors go to Crashlytics.
        Timber.plant(CrashlyticsTree())

        // Kept in a local because the pruning job reuses the same entry point.
        val diagnostics = EntryPointAccessors.fromApplication(this, DiagnosticsBootstrapEntryPoint::class.java)
        diagnostics.networkLoggingEnabledState().start()
        // Building the sync builds FirebaseAnalytics, and with it the FirebaseApp that
        // CrashlyticsTree needs, before the jobs below can log.
        EntryPointAccessors.fromApplication(this, UserPropertiesSyncEntryPoint::class.java)
            .userPropertiesSync().syncUserProperties(appScope)

        // Under the SupervisorJob, a failing job does not cancel its siblings or the scope.
        appScope.launch { pruneDiagnosticsOnStartup(diagnostics) }
        appScope.launch {
            EntryPointAccessors.fromApplication(this@HelioFrameApplication, WallpaperHousekeeperEntryPoint::class.java)
                .wallpaperHousekeeper().runOnStartup()
        }
        // Migration and warm-up share one coroutine, so the warm-up always follows the split; the
        // other two jobs have no order relative to it.
        appScope.launch {
            // The split runs before the first read of app_preferences.
            EntryPointAccessors.fromApplication(this@HelioFrameApplication, PrefsSplitMigrationEntryPoint::class.java)
                .prefsSplitMigration().migrate()
            warmPreferences()
        }
    }
}
