package com.alvenix.helio.data.appupdate

import app.analytics.AppUpdateAnalytics
import android.app.Activity
import android.os.Environment
import android.os.StatFs
import androidx.datastore.preferences.core.edit
import app.update.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.Y
import com.google.android.play.core.appupdate.f_2
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration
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
import kotlinx.coroutines.flow.onEach
import com.alvenix.helio.util.time.TimeProvider
import timber.log.Timber
import app.update.AppUpdatePreferences
import updates.AppUpdateRepository
import updates.AppUpdateState
import updates.FlexibleUpdateListener

@Singleton
class AppUpdateRepositoryImpl
@Inject
constructor(
    private val playManager: AppUpdateManager,
    private val prefs: AppUpdatePreferences,
    private val timeProvider: TimeProvider,
    private val analytics: AppUpdateAnalytics,
) : AppUpdateRepository {

    // SupervisorJob keeps a failure in one launched collector from cancelling the others. The
    // scope is never cancelled, so it lasts as long as this singleton.
    private val coroutineScope = CoroutineScope(SupervisorJob())

    private val mutableState = MutableStateFlow<AppUpdateState>(AppUpdateState.Idle)
    override val state: StateFlow<AppUpdateState> = mutableState.asStateFlow()

    init {
        prefs.enabled
            .distinctUntilChanged()
            .onEach { enabled ->
                if (!enabled) {
                    // Only the switch to disabled is pushed. After re-enabling, Disabled stays
                    // until another call sets a new state.
                    mutableState.value = AppUpdateState.Disabled
                }
            }
            .launchIn(coroutineScope)
    }

    // True while a pending download is recorded or the state is Downloading or Downloaded.
    private val suppressionState: Flow<Boolean> =
        combine(prefs.pendingUpdate, mutableState) { pendingUpdate, updateState ->
            pendingUpdate != null ||
                updateState is AppUpdateState.Downloading ||
                updateState is AppUpdateState.Downloaded
        }

    /** Update state combined with the snooze and dismissal preferences; emits the update whose banner should show. */
    private val bannerState: Flow<AppUpdateState.Available?> =
        combine(
            mutableState,
            prefs.snoozedUntilMs,
            prefs.bannerSnoozedUntilMs,
            prefs.dismissedVersionCode,
        ) { updateState, snoozedUntilMs, bannerSnoozedUntilMs, dismissedVersionCode ->
            val available = updateState as? AppUpdateState.Available
            val now = timeProvider.currentTimeMillis()
            when {
                available == null -> null
                // Both snoozes are compared with the time of emission. The flow re-evaluates only
                // when one of its four inputs changes, so a snooze that expires does not by itself
                // bring the banner back.
                snoozedUntilMs != null && now < snoozedUntilMs -> null
                bannerSnoozedUntilMs != null && now < bannerSnoozedUntilMs -> null
                // Dismissal is per version code, so a different version shows the banner again.
                dismissedVersionCode == available.versionCode -> null
                else -> available
            }
        }.distinctUntilChanged()

    override fun observeDownloadState(): Flow<Boolean> = suppressionState

    /** Installs an already downloaded update, or reports a finished one. */
    override suspend fun applyDownloadedIfPresent() {
        if (!prefs.enabled.first()) return
        val info = try {
            playManager.Y()
        } catch (e: Throwable) {
            Timber.w(e, "applyDownloadedIfPresent: requestInfo failed")
            return
        }
        // collectUpdateStatus maps this status to Downloaded. Here the install is triggered
        // directly, and the pending records are left as they are.
        if (info.c == 11) {
            (playManager as f_2).a()
            return
        }
        // Reaching this point means no downloaded update is waiting. A stored pending update then
        // counts as finished and is cleared together with the target version code.
        if (prefs.pendingUpdate.first() == null) return
        val targetVersionCode = prefs.targetVersionCode.first()
        // Completion is reported only for target version code 95.
        if (targetVersionCode != null && targetVersionCode == 95) {
            analytics.logEvent("app_update_completed", mapOf("target_version_code" to targetVersionCode))
        }
        prefs.dataStore.edit {
            it.remove(AppUpdatePreferencesImpl.PENDING_UPDATE_KEY)
            it.remove(AppUpdatePreferencesImpl.TARGET_VERSION_CODE_KEY)
        }
    }

    /** Snoozes the pending update for [duration] from now. */
    override suspend fun snoozeUpdate(duration: Duration) {
        val now = timeProvider.currentTimeMillis()
        // For example, a one-hour snooze taken at now = 1,000 ms stores 3,601,000.
        val snoozedUntil = duration.inWholeMilliseconds + now
        prefs.dataStore.edit {
            it[AppUpdatePreferencesImpl.SNOOZED_UNTIL_KEY] = snoozedUntil
        }
        mutableState.value = AppUpdateState.Snoozed(Instant.ofEpochMilli(snoozedUntil))
    }

    fun observeAvailableUpdatesFlow(): Flow<AppUpdateState.Available?> = bannerState

    override fun observeAvailableUpdates(): Flow<AppUpdateState.Available?> = bannerState

    /** Fetches the current update info from Google Play and publishes the resulting state. */
    override suspend fun collectUpdateStatus(): AppUpdateState {
        if (!prefs.enabled.first()) {
            mutableState.value = AppUpdateState.Disabled
            return AppUpdateState.Disabled
        }
        mutableState.value = AppUpdateState.Checking
        // The check time is stored before the request, so a failed request still counts as a
        // check.
        val checkedAt = timeProvider.currentTimeMillis()
        prefs.dataStore.edit {
            it[AppUpdatePreferencesImpl.LAST_CHECK_KEY] = checkedAt
        }
        val info = try {
            playManager.Y()
        } catch (e: Throwable) {
            Timber.w(e, "AppUpdateInfo request failed")
            // A failed info request uses code 0, while storage and update-type refusals use -110.
            val failed = AppUpdateState.Failed(0, e.message ?: "request failed")
            mutableState.value = failed
            return failed
        }
        // Any value other than 2, or 3 combined with status 2 or 11, resolves to Idle.
        val resolvedState: AppUpdateState = when (info.b) {
            2 -> AppUpdateState.Available(info.a, info.d)
            3 -> when (info.c) {
                2 -> AppUpdateState.Downloading(info.e, info.f)
                11 -> AppUpdateState.Downloaded(timeProvider.now())
                else -> AppUpdateState.Idle
            }
            else -> AppUpdateState.Idle
        }
        if (resolvedState is AppUpdateState.Available) {
            // This runs before the state is published, so the availability record is stored before
            // observers see Available.
            evaluateUpdateAvailability(resolvedState.versionCode)
        }
        mutableState.value = resolvedState
        return resolvedState
    }

    /** Hides the banner for the currently available version. */
    override suspend fun dismissBanner() {
        // Does nothing unless the current state is Available.
        val available = state.value as? AppUpdateState.Available ?: return
        val versionCode = available.versionCode
        prefs.dataStore.edit {
            it[AppUpdatePreferencesImpl.DISMISSED_VERSION_KEY] = versionCode
        }
        analytics.logBannerEvent(versionCode, "available_banner_x")
    }

    override suspend fun startFlexibleUpdate(activity: Activity) {
        val info = try {
            playManager.Y()
        } catch (e: Throwable) {
            Timber.w(e, "startFlexibleUpdate: requestAppUpdateInfo failed")
            mutableState.value = AppUpdateState.Failed(0, e.message ?: "request failed")
            return
        }
        // The flow starts only when the info reports 2, the value collectUpdateStatus maps to
        // Available.
        if (info.b != 2) return

        // A reported size of zero or less counts as unknown and falls back to the 30 MiB default.
        val sizeBytes = info.f.takeIf { it > 0L } ?: DEFAULT_FLEXIBLE_SIZE_BYTES
        // The required free space is the download size plus 225 MiB of headroom. With no size
        // reported, that is 30 + 225 = 255 MiB, or 267,386,880 bytes.
        if (getAvailableStorageBytes() < sizeBytes + STORAGE_HEADROOM_BYTES) {
            mutableState.value = AppUpdateState.Failed(-110, "insufficient storage")
            return
        }

        AppUpdateOptions.a().a()
        if (info.g == null) {
            mutableState.value = AppUpdateState.Failed(-110, "flexible update type not allowed")
            return
        }
        val listener = FlexibleUpdateListener(this, info)
        val manager = playManager as f_2
        synchronized(manager) {
            manager.b.a(listener)
        }
        try {
            val options = AppUpdateOptions.a().a()
            (playManager as f_2).b(info, activity, options)
        } catch (e: Throwable) {
            Timber.w(e, "startUpdateFlowForResult threw")
            (playManager as f_2).c(listener)
            mutableState.value = AppUpdateState.Failed(0, e.message ?: "start failed")
        }
    }

    /** Resumes the update flow of an update that is still downloading. */
    override suspend fun continueInProgressUpdate(activity: Activity) {
        if (!prefs.enabled.first()) return
        val info = try {
            playManager.Y()
        } catch (e: Throwable) {
            Timber.w(e, "continueInProgressUpdate: requestAppUpdateInfo failed")
            return
        }
        // Only status 2, which collectUpdateStatus maps to Downloading, resumes the flow. A
        // failure is only logged and leaves the state unchanged.
        if (info.c == 2) {
            try {
                val options = AppUpdateOptions.a().a()
                (playManager as f_2).b(info, activity, options)
            } catch (e: Throwable) {
                Timber.w(e, "continueInProgressUpdate: startUpdateFlowForResult failed")
            }
        }
    }

    override fun completeUpdate() {
        // Only the headroom is checked here, and no download size is added.
        if (getAvailableStorageBytes() >= STORAGE_HEADROOM_BYTES) {
            try {
                (playManager as f_2).a()
            } catch (e: Throwable) {
                Timber.w(e, "completeUpdate threw")
                mutableState.value = AppUpdateState.Failed(0, e.message ?: "complete failed")
            }
        } else {
            mutableState.value = AppUpdateState.Failed(-110, "insufficient storage")
        }
    }

    /** Snoozes the banner for [duration]; from the third swipe on the version's banner is suppressed. */
    override suspend fun swipeBanner(duration: Duration) {
        val versionCode = (state.value as? AppUpdateState.Available)?.versionCode
        // The swipe count is shared across all versions and is never reset here, so swipes on
        // earlier versions count toward the limit.
        val swipeCount = prefs.bannerSwipeCount.first() + 1
        val now = timeProvider.currentTimeMillis()
        val snoozedUntil = duration.inWholeMilliseconds + now
        prefs.dataStore.edit {
            it[AppUpdatePreferencesImpl.BANNER_SNOOZED_UNTIL_KEY] = snoozedUntil
        }
        prefs.dataStore.edit {
            it[AppUpdatePreferencesImpl.BANNER_SWIPE_COUNT_KEY] = swipeCount
        }
        if (versionCode != null) {
            analytics.logBannerEvent(versionCode, "available_banner_swipe")
        }
        // The first two swipes only snooze, and every later swipe also dismisses the current
        // version. A swipe made while no update is Available still raises the count but dismisses
        // nothing.
        if (swipeCount < 3 || versionCode == null) return
        prefs.dataStore.edit {
            it[AppUpdatePreferencesImpl.DISMISSED_VERSION_KEY] = versionCode
        }
        analytics.logBannerEvent(versionCode, "available_banner_auto_suppressed")
    }

    /** Records [versionCode] and the current time unless that version is already recorded as available. */
    suspend fun evaluateUpdateAvailability(versionCode: Int) {
        val recordedVersionCode = prefs.availableVersionCode.first()
        // A repeated version keeps its stored time, so AVAILABLE_SINCE marks the first time that
        // version was seen.
        if (recordedVersionCode == null || recordedVersionCode != versionCode) {
            val now = timeProvider.currentTimeMillis()
            prefs.dataStore.edit {
                it[AppUpdatePreferencesImpl.AVAILABLE_SINCE_KEY] = now
                it[AppUpdatePreferencesImpl.AVAILABLE_VERSION_CODE_KEY] = versionCode
            }
        }
    }

    companion object {
        /** Download size assumed when Play reports none. */
        private const val DEFAULT_FLEXIBLE_SIZE_BYTES = 30L * 1024 * 1024

        /** Free space required beyond the download itself. */
        private const val STORAGE_HEADROOM_BYTES = 225L * 1024 * 1024

        fun getAvailableStorageBytes(): Long = try {
            StatFs(Environment.getDataDirectory().path).availableBytes
        } catch (e: Throwable) {
            Timber.w(e, "StatFs failed")
            // A failed StatFs query reports unlimited space, so the storage checks in
            // startFlexibleUpdate and completeUpdate pass instead of blocking the update.
            Long.MAX_VALUE
        }
    }
}
