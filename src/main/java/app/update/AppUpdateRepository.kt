/*
 * Declares the in-app update contract: one current state, two flows derived for the main screen's
 * update card and the presence of an update, and suspend calls that check, start, resume, finish,
 * snooze or dismiss an update.
 */
package app.update

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's in-app update repository (AppUpdateManager.java is its lowered copy):
 * AppUpdateRepositoryImpl on Play's in-app updates, or NoOpAppUpdateRepository where Play
 * services are missing. Durations are in milliseconds.
 */
interface AppUpdateRepository {
    /**
     * A StateFlow, so a new collector always gets the current UpdateAvailability at once.
     */
    val state: StateFlow<UpdateAvailability>

    /** The update card to show: a banner, a chip or ScreenInsetsDefaults. */
    fun observeDownloadState(): Flow<NavigationRoute>

    /** True while a downloaded update is recorded or one is downloading or downloaded. */
    fun observeAvailableUpdates(): Flow<Boolean>

    suspend fun collectUpdateStatus(): UpdateAvailability

    suspend fun applyDownloadedIfPresent()

    suspend fun startFlexibleUpdate(activity: Activity)

    suspend fun continueInProgressUpdate(activity: Activity)

    /**
     * The only action here that does not suspend.
     */
    fun completeUpdate()

    suspend fun snoozeUpdate(millis: Long)

    suspend fun swipeBanner(millis: Long)

    suspend fun dismissBanner()
}
