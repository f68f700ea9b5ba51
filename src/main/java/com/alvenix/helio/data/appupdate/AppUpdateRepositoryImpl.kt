/*
 * Tracks the app's in-app update status from the Play AppUpdateManager and turns it into flows the
 * UI observes, mixing in stored enable, snooze and dismissal preferences. collectUpdateStatus
 * queries Play and writes the single mutableState. The derived flows combine that state with
 * preference flows, so any state write or preference edit makes them emit again. A flexible update
 * runs through startFlexibleUpdate, an InstallStateHandler registered with the manager, and then
 * completeUpdate or applyDownloadedIfPresent. Snooze, swipe and dismiss calls edit preferences,
 * and snoozeUpdate also replaces the state.
 */
package com.alvenix.helio.data.appupdate

import app.analytics.AppUpdateAnalytics
import android.app.Activity
import android.content.Context
import android.os.Environment
import android.os.StatFs
import androidx.core.content.pm.PackageInfoCompat
import app.datastore.edit
import app.update.AppUpdateRepository
import app.update.AvailableState
import app.update.BannerState
import app.update.ChipState
import app.update.ClearUpdatePreferences
import app.update.DownloadFailedState
import app.update.DownloadedState
import app.update.DownloadingState
import app.update.InstallStateHandler
import app.update.NavigationRoute
import app.update.SaveDownloadedUpdate
import app.update.ScreenInsetsDefaults
import app.update.SetAvailableSnoozeCount
import app.update.SetAvailableSnoozedUntil
import app.update.SetBannerSuppressedVersion
import app.update.SetLastCheckTime
import app.update.SetSnoozedUntil
import app.update.SnoozedState
import app.update.UpdateAvailability
import app.update.UpdatePriorityLevel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.tasks.await
import com.alvenix.helio.util.time.TimeProvider
import timber.log.Timber

/**
 * Singleton scope gives every injection site in its component the same mutableState and
 * coroutineScope, so the state written by one caller is the state all observers see.
 */
@Singleton
class AppUpdateRepositoryImpl
@Inject
constructor(
    @JvmField internal val appUpdateManager: AppUpdateManager,
    @JvmField internal val prefs: AppUpdatePreferences,
    @JvmField internal val timeProvider: TimeProvider,
    private val analytics: AppUpdateAnalytics,
    @ApplicationContext private val context: Context,
) : AppUpdateRepository {

    // The SupervisorJob keeps a failure in one launched collector from cancelling the others; the
    // scope lives as long as this instance and hosts the enabled watcher below.
    @JvmField internal val coroutineScope = CoroutineScope(SupervisorJob())

    // Starts as IDLE and feeds every derived flow in this class; it is internal, so other code in
    // the same module can write it as well.
    @JvmField internal val mutableState = MutableStateFlow<UpdateAvailability>(UpdatePriorityLevel.IDLE)
    override val state: StateFlow<UpdateAvailability> = mutableState.asStateFlow()

    init {
        // Only reacts to a switch to disabled. Turning the feature back on leaves DISABLED in
        // place until the next collectUpdateStatus publishes a fresh state.
        prefs.enabled
            .distinctUntilChanged()
            .onEach { enabled ->
                if (!enabled) {
                    mutableState.value = UpdatePriorityLevel.DISABLED
                }
            }
            .launchIn(coroutineScope)
    }

    // True while a pending update is stored or the state is downloading or downloaded. For
    // example, no pending update plus an AvailableState gives false. Each collector runs its own
    // combine.
    private val suppressionState: Flow<Boolean> =
        combine(prefs.pendingUpdate, mutableState) { pendingUpdate, updateState ->
            pendingUpdate != null ||
                updateState is DownloadingState ||
                updateState is DownloadedState
        }

    /** Update state combined with the snooze and dismissal preferences; emits the state with the update whose banner should show. */
    private val stateAndBanner: Flow<Pair<UpdateAvailability, AvailableState?>> =
        combine(
            mutableState,
            prefs.snoozedUntilMs,
            prefs.bannerSnoozedUntilMs,
            prefs.dismissedVersionCode,
        ) { updateState, snoozedUntilMs, bannerSnoozedUntilMs, dismissedVersionCode ->
            val available = updateState as? AvailableState
            // The time is read only when one of the four inputs emits, so an expiring snooze does
            // not by itself bring the banner back; that waits for the next state or preference
            // emission.
            val now = timeProvider.currentTimeMillis()
            // The first matching case wins. With snoozedUntilMs 1000 and now 500, no banner shows.
            // At now 1500, the banner still hides if dismissedVersionCode equals the available
            // version.
            updateState to when {
                available == null -> null
                snoozedUntilMs != null && now < snoozedUntilMs -> null
                bannerSnoozedUntilMs != null && now < bannerSnoozedUntilMs -> null
                dismissedVersionCode == available.availableVersionCode -> null
                else -> available
            }
        }

    // Only the banner half is kept, and repeated equal values are dropped, so collectors see just
    // real banner changes.
    private val bannerState: Flow<AvailableState?> = stateAndBanner.map { it.second }.distinctUntilChanged()

    /** The update card, one per state change: the banner while [stateAndBanner] shows one, else a chip while an update is available. */
    override fun observeDownloadState(): Flow<NavigationRoute> =
        stateAndBanner.map { (updateState, banner) ->
            when {
                // The banner takes precedence. An available update that is hidden by a snooze or
                // dismissal still appears as a chip.
                banner != null -> BannerState(banner.availableVersionCode)
                updateState is AvailableState -> ChipState(updateState.availableVersionCode)
                else -> ScreenInsetsDefaults
            }
        }.distinctUntilChanged()

    /** Installs an already downloaded update, or reports a finished one. */
    override suspend fun applyDownloadedIfPresent() {
        // Does nothing while updates are disabled; a failed info request is logged and swallowed.
        if (!prefs.enabled.first()) return
        val info = try {
            appUpdateManager.appUpdateInfo.await()
        } catch (e: Throwable) {
            Timber.w(e, "applyDownloadedIfPresent: requestInfo failed")
            return
        }
        // Status 11 is the value collectUpdateStatus maps to DownloadedState. Here it triggers the
        // install and returns before the preferences are touched.
        if (info.installStatus() == 11) {
            appUpdateManager.completeUpdate()
            return
        }
        // Without a stored pending update there is nothing to report or clear.
        if (prefs.pendingUpdate.first() == null) return
        val targetVersionCode = prefs.targetVersionCode.first()
        // Completion is reported only when the app now runs the target version (the manifest's
        // versionCode).
        val appVersionCode = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        // A missing target version skips the event, but the preferences are still cleared below.
        if (targetVersionCode != null && targetVersionCode.toLong() == appVersionCode) {
            analytics.track("app_update_completed", mapOf("target_version_code" to targetVersionCode))
        }
        // Clearing happens whether or not the versions matched, so this completion check runs once
        // per pending update.
        prefs.dataStore.edit(ClearUpdatePreferences(2, null))
    }

    /** Snoozes the pending update for [millis] from now. */
    override suspend fun snoozeUpdate(millis: Long) {
        val now = timeProvider.currentTimeMillis()
        // For example, millis 3_600_000 at now 1_000 stores 3_601_000 and publishes that instant
        // as SnoozedState.
        val snoozedUntil = millis + now
        prefs.dataStore.edit(SetSnoozedUntil(snoozedUntil, null))
        mutableState.value = SnoozedState(Instant.ofEpochMilli(snoozedUntil))
    }

    // Public but not part of AppUpdateRepository; exposes the deduplicated banner flow.
    fun observeAvailableUpdatesFlow(): Flow<AvailableState?> = bannerState

    // Emits suppressionState: true while an update is pending, downloading or downloaded.
    override fun observeAvailableUpdates(): Flow<Boolean> = suppressionState

    /** Fetches the current update info from Google Play and publishes the resulting state. */
    override suspend fun collectUpdateStatus(): UpdateAvailability {
        // A disabled feature also publishes DISABLED, so observers do not keep a stale state.
        if (!prefs.enabled.first()) {
            mutableState.value = UpdatePriorityLevel.DISABLED
            return UpdatePriorityLevel.DISABLED
        }
        // CHECKING is published before the await so observers can show a check in progress. The
        // last check time is saved even if the request then fails.
        mutableState.value = UpdatePriorityLevel.CHECKING
        val checkedAt = timeProvider.currentTimeMillis()
        prefs.dataStore.edit(SetLastCheckTime(checkedAt, null))
        val info = try {
            appUpdateManager.appUpdateInfo.await()
        } catch (e: Throwable) {
            Timber.w(e, "AppUpdateInfo request failed")
            // Request failures use code 0, and the message falls back to a fixed text when the
            // exception has none.
            val failed = DownloadFailedState(0, e.message ?: "request failed")
            mutableState.value = failed
            return failed
        }
        // Availability 2 becomes AvailableState. Availability 3 is read through install status: 2
        // becomes DownloadingState, 11 becomes DownloadedState. Everything else is IDLE.
        val resolvedState: UpdateAvailability = when (info.updateAvailability()) {
            2 -> AvailableState(info.availableVersionCode(), info.updatePriority())
            3 -> when (info.installStatus()) {
                2 -> DownloadingState(info.bytesDownloaded(), info.totalBytesToDownload())
                11 -> DownloadedState(timeProvider.instant())
                else -> UpdatePriorityLevel.IDLE
            }
            else -> UpdatePriorityLevel.IDLE
        }
        // Preference edits for the available version finish before the new state is published.
        if (resolvedState is AvailableState) {
            evaluateUpdateAvailability(resolvedState.availableVersionCode)
        }
        mutableState.value = resolvedState
        return resolvedState
    }

    /** Hides the banner for the currently available version. */
    override suspend fun dismissBanner() {
        // Reads the state at call time and is a no-op unless an update is currently available.
        val available = state.value as? AvailableState ?: return
        val versionCode = available.availableVersionCode
        prefs.dataStore.edit(SetBannerSuppressedVersion(versionCode, null))
        analytics.trackDismissed(versionCode, "available_banner_x")
    }

    override suspend fun startFlexibleUpdate(activity: Activity) {
        val info = try {
            appUpdateManager.appUpdateInfo.await()
        } catch (e: Throwable) {
            Timber.w(e, "startFlexibleUpdate: requestAppUpdateInfo failed")
            mutableState.value = DownloadFailedState(0, e.message ?: "request failed")
            return
        }
        // Any other availability returns silently and leaves the state unchanged.
        if (info.updateAvailability() != 2) return

        // When Play reports no size, 30 MiB is assumed, which with the headroom needs 255 MiB
        // free.
        val sizeBytes = info.totalBytesToDownload().takeIf { it > 0L } ?: DEFAULT_FLEXIBLE_SIZE_BYTES
        // If StatFs fails, getAvailableStorageBytes returns Long.MAX_VALUE, so this check passes.
        if (getAvailableStorageBytes() < sizeBytes + STORAGE_HEADROOM_BYTES) {
            mutableState.value = DownloadFailedState(-110, "insufficient storage")
            return
        }

        val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
        if (!info.isUpdateTypeAllowed(options)) {
            mutableState.value = DownloadFailedState(-110, "flexible update type not allowed")
            return
        }
        // The listener is registered before the flow starts so it is in place for the first
        // install events. It is unregistered if starting throws, so it is not left attached.
        val listener = InstallStateHandler(this, info)
        appUpdateManager.registerListener(listener)
        try {
            appUpdateManager.startUpdateFlow(info, activity, options)
        } catch (e: Throwable) {
            Timber.w(e, "startUpdateFlowForResult threw")
            appUpdateManager.unregisterListener(listener)
            mutableState.value = DownloadFailedState(0, e.message ?: "start failed")
        }
    }

    /** Resumes the update flow of an update that is still downloading. */
    override suspend fun continueInProgressUpdate(activity: Activity) {
        if (!prefs.enabled.first()) return
        val info = try {
            appUpdateManager.appUpdateInfo.await()
        } catch (e: Throwable) {
            Timber.w(e, "continueInProgressUpdate: requestAppUpdateInfo failed")
            return
        }
        // Only resumes when install status is 2, the value mapped to DownloadingState. Failures
        // are logged only and leave the state untouched.
        if (info.installStatus() == 2) {
            try {
                val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                appUpdateManager.startUpdateFlow(info, activity, options)
            } catch (e: Throwable) {
                Timber.w(e, "continueInProgressUpdate: startUpdateFlowForResult failed")
            }
        }
    }

    override fun completeUpdate() {
        // Only the 225 MiB headroom is required here, with no download size added; for example,
        // 200 MiB free publishes the insufficient storage failure.
        if (getAvailableStorageBytes() >= STORAGE_HEADROOM_BYTES) {
            try {
                appUpdateManager.completeUpdate()
            } catch (e: Throwable) {
                Timber.w(e, "completeUpdate threw")
                mutableState.value = DownloadFailedState(0, e.message ?: "complete failed")
            }
        } else {
            mutableState.value = DownloadFailedState(-110, "insufficient storage")
        }
    }

    /** Snoozes the banner for [duration]; from the third swipe on the version's banner is suppressed. */
    override suspend fun swipeBanner(millis: Long) {
        // When no update is available, versionCode is null, but the snooze and swipe count are
        // still written.
        val versionCode = (state.value as? AvailableState)?.availableVersionCode
        // The swipe count is reset when a new version is first seen (evaluateUpdateAvailability),
        // so it counts the swipes since then.
        val swipeCount = prefs.bannerSwipeCount.first() + 1
        val now = timeProvider.currentTimeMillis()
        // For example, millis 86_400_000 at now 5_000 snoozes the banner until 86_405_000.
        val snoozedUntil = millis + now
        prefs.dataStore.edit(SetAvailableSnoozedUntil(snoozedUntil, null))
        prefs.dataStore.edit(SetAvailableSnoozeCount(swipeCount, null))
        if (versionCode != null) {
            analytics.trackDismissed(versionCode, "available_banner_swipe")
        }
        // Swipes one and two return here. From the third swipe on, the version is suppressed, and
        // each further swipe writes the suppression again and tracks another auto-suppressed
        // event.
        if (swipeCount < 3 || versionCode == null) return
        prefs.dataStore.edit(SetBannerSuppressedVersion(versionCode, null))
        analytics.trackDismissed(versionCode, "available_banner_auto_suppressed")
    }

    /**
     * Records [versionCode] and the current time unless that version is already recorded as
     * available; a new version also resets the banner's swipe count, snooze and suppression.
     */
    suspend fun evaluateUpdateAvailability(versionCode: Int) {
        // A repeated check of the same version leaves the recorded first-seen time as it was.
        val recordedVersionCode = prefs.availableVersionCode.first()
        if (recordedVersionCode == null || recordedVersionCode != versionCode) {
            val now = timeProvider.currentTimeMillis()
            prefs.dataStore.edit(SaveDownloadedUpdate(now, versionCode, null))
        }
    }

    companion object {
        /** Download size assumed when Play reports none. */
        private const val DEFAULT_FLEXIBLE_SIZE_BYTES = 30L * 1024 * 1024

        /** Free space required beyond the download itself. */
        private const val STORAGE_HEADROOM_BYTES = 225L * 1024 * 1024

        /**
         * Measures free space on the data directory. On failure it returns Long.MAX_VALUE, so both
         * storage checks pass rather than block the update.
         */
        fun getAvailableStorageBytes(): Long = try {
            StatFs(Environment.getDataDirectory().path).availableBytes
        } catch (e: Throwable) {
            Timber.w(e, "StatFs failed")
            Long.MAX_VALUE
        }
    }
}
