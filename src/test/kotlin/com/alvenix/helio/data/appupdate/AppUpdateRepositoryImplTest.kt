/*
 * Drives AppUpdateRepositoryImpl and AppUpdateForegroundScheduler with Play's
 * FakeAppUpdateManager, a movable fixed clock and the analytics events they log. The tests cover
 * discovery, banner and chip cards, snoozing, the free-space check before download, when the
 * install is applied under the dim schedule, completion reporting, and the fallback without Play
 * services. The repository and scheduler share the preferences and the clock. params() reads the
 * logged events back by name. setUp clears the update store and reports a large free data
 * directory, so only the storage test fails the space check.
 */
package com.alvenix.helio.data.appupdate

import android.app.Activity
import android.content.Context
import android.os.Environment
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.datastore.edit
import app.update.AvailableState
import app.update.BannerState
import app.update.ChipState
import app.update.DownloadFailedState
import app.update.DownloadedState
import app.update.DownloadingState
import app.update.NavigationRoute
import app.update.ScreenInsetsDefaults
import app.update.SaveDownloadedAt
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.di.AppUpdateModule
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.ScreenCarePrefs
import com.alvenix.helio.domain.usecases.FixedTimeProvider
import com.alvenix.helio.service.appupdate.AppUpdateForegroundScheduler
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Lazy
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUpdateRepositoryImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val fake = FakeAppUpdateManager(context)
    /**
     * The clock starts at 01:59:59 UTC, one second before 02:00, which is 22:00 + 4 h, the middle
     * of an 8-hour dim window. Tests move it by assigning time.time.
     */
    private val time = FixedTimeProvider(ZonedDateTime.of(2025, 3, 1, 1, 59, 59, 0, ZoneId.of("UTC")))
    /**
     * Events are cleared so params() sees only what this test logs.
     */
    private val firebase = FirebaseAnalytics.getInstance(context).apply { events.clear() }
    private val analytics = AppUpdateModule.provideAppUpdateAnalytics(firebase)
    private val prefs = AppUpdatePreferencesImpl(DataModule.provideAppUpdateDataStore(context))
    private val repo = AppUpdateRepositoryImpl(fake, prefs, time, analytics, context)
    private val appPreferences = AppPreferencesImpl(context, DataModule.provideAppDataStore(context))
    private val scheduler = AppUpdateForegroundScheduler(repo, appPreferences, time, analytics)
    /**
     * Auto-dim is on and ends at 06:00. The start time stays at the default's value.
     */
    private val dimSchedule = ScreenCarePrefs.DEFAULT.copy(autoDimEnabled = true, autoDimEndTime = LocalTime.of(6, 0))

    @Before
    fun setUp() = runBlocking<Unit> {
        // Each test starts with no stored version, swipe count or pending update.
        prefs.dataStore.edit { it.clear() }
        // 4 GB free (blocks of 4096 bytes).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000)
    }

    /**
     * Returns the parameters of every logged event with that name, in the order they were logged.
     */
    private fun params(event: String) = firebase.events.filter { it.name == event }.map { it.params }

    @Test
    fun updateIsFoundDownloadedAndInstalledInTheMiddleOfTheDimWindow() = runBlocking {
        fake.setUpdateAvailable(96)
        scheduler.checkForegroundUpdates()
        assertEquals(AvailableState(96, 0), repo.state.value)
        assertEquals("available", params("app_update_check").single().getString("result"))
        // A freshly available version is shown as the banner card.
        assertEquals(BannerState(96), repo.observeDownloadState().first())

        // setupActivity gives a started Activity for the flexible update flow.
        repo.startFlexibleUpdate(Robolectric.setupActivity(Activity::class.java))
        // Each fake step pushes a Play status that the repository maps into its state: accepted,
        // downloading, then downloaded.
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        assertTrue(repo.state.value is DownloadingState)
        fake.downloadCompletes()
        val downloaded = repo.state.value as DownloadedState
        // The download is recorded by a coroutine of the repository's own.
        withTimeout(5_000) { while (prefs.targetVersionCode.first() == null) delay(10) }
        assertEquals(96, prefs.targetVersionCode.first())

        // Dimmed 22:00-06:00: the install waits for 02:00, one second from now.
        scheduler.onConditionsChanged(Triple(Unit, downloaded, dimSchedule))
        assertEquals("schedule_midpoint", params("app_update_apply_scheduled").single().getString("strategy"))
        assertEquals(1L, params("app_update_apply_scheduled").single().getLong("delay_seconds"))
        assertTrue(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun applyTimeIsTheNextFourOClockInSensorModeAndTheSnackbarWithAutoDimOff() = runBlocking {
        // At 10:00 UTC the next 04:00 is 18 h away, which is 64,800 s.
        time.time = ZonedDateTime.of(2025, 3, 1, 10, 0, 0, 0, ZoneId.of("UTC"))
        val downloaded = DownloadedState(time.instant())
        // An 18-hour wait cannot finish in a test. It runs in a child coroutine, the loop yields
        // until the schedule event is logged, and then the wait is cancelled before any install.
        val waiting = launch { scheduler.onConditionsChanged(Triple(Unit, downloaded, dimSchedule.copy(autoDimMode = AutoDimMode.SENSOR))) }
        while (params("app_update_apply_scheduled").isEmpty()) yield()
        waiting.cancel()
        // DEFAULT has auto-dim off, so the strategy is snackbar_now with no delay, and the call
        // returns without starting the install.
        scheduler.onConditionsChanged(Triple(Unit, downloaded, ScreenCarePrefs.DEFAULT))

        assertEquals(listOf("sensor_4am" to 18 * 3600L, "snackbar_now" to 0L),
            params("app_update_apply_scheduled").map { it.getString("strategy") to it.getLong("delay_seconds") })
        assertFalse(fake.isInstallSplashScreenVisible)
    }

    @Test
    fun anUpdateBecomingAvailableGivesOneCard() = runBlocking {
        val cards = mutableListOf<NavigationRoute>()
        // The collector runs in a child coroutine. The loop waits for its first card, the
        // no-update card, before the update appears, so both emissions are recorded.
        val collecting = launch { repo.observeDownloadState().collect { cards += it } }
        withTimeout(5_000) { while (cards.isEmpty()) delay(10) }
        fake.setUpdateAvailable(96)
        repo.collectUpdateStatus()
        // 200 ms lets the new state reach the collector. Exactly one BannerState in the list means
        // the card is not emitted twice.
        delay(200)
        collecting.cancel()
        assertEquals(listOf(ScreenInsetsDefaults, BannerState(96)), cards)
    }

    @Test
    fun laterSnoozesTheBannerTheThirdSwipeSuppressesItAndANewVersionBringsItBack() = runBlocking {
        fake.setUpdateAvailable(96)
        repo.collectUpdateStatus()
        // 3,600,000 ms is a 1 h snooze, so the chip shows. Moving the clock 2 h passes the snooze
        // and the banner returns.
        repo.swipeBanner(3_600_000L)
        assertEquals(ChipState(96), repo.observeDownloadState().first())
        time.time = time.time.plusHours(2)
        assertEquals(BannerState(96), repo.observeDownloadState().first())
        repo.swipeBanner(0L)
        // The third swipe suppresses the banner for this version, so the chip stays even though
        // the snooze is 0 ms.
        repo.swipeBanner(0L)
        assertEquals(ChipState(96), repo.observeDownloadState().first())

        // A new version, 97, resets the swipe count to 0 and brings the banner back. The X button
        // then turns it into the chip.
        fake.setUpdateAvailable(97)
        repo.collectUpdateStatus()
        assertEquals(BannerState(97), repo.observeDownloadState().first())
        assertEquals(0, prefs.bannerSwipeCount.first())
        repo.dismissBanner()
        assertEquals(ChipState(97), repo.observeDownloadState().first())
        // Three swipes log three swipe events. The third also logs auto-suppression, and the X
        // logs its own state.
        assertEquals(listOf("available_banner_swipe", "available_banner_swipe", "available_banner_swipe",
            "available_banner_auto_suppressed", "available_banner_x"),
            params("app_update_dismissed").map { it.getString("state") })
    }

    @Test
    fun downloadNeedsTheUpdateSizePlus225MiBFree() = runBlocking {
        fake.setUpdateAvailable(96)
        // Play reports no size before the download, so 30 MiB is assumed: 254 MiB free is short of
        // 30 + 225 MiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 65_024, 65_024, 65_024)
        repo.startFlexibleUpdate(Robolectric.setupActivity(Activity::class.java))
        assertEquals(DownloadFailedState(-110, "insufficient storage"), repo.state.value)
        // The space check fails before any Play confirmation dialog is shown.
        assertFalse(fake.isConfirmationDialogVisible)
    }

    @Test
    fun finishedUpdateIsReportedOnlyWhenTheAppRunsItsVersion() = runBlocking {
        // The version code the test app itself runs.
        val own = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt()
        // The first target is one above the running version and the second equals it. Either way
        // the pending record is cleared, but only the second reports completion.
        for (target in listOf(own + 1, own)) {
            prefs.dataStore.edit(SaveDownloadedAt(1_000L, target, null))
            repo.applyDownloadedIfPresent()
            assertNull(prefs.pendingUpdate.first())
        }
        assertEquals(listOf(own), params("app_update_completed").map { it.getInt("target_version_code") })
    }

    @Test
    fun withoutPlayServicesTheNoOpRepositoryIsUsed() {
        val checker = GooglePlayAvailabilityChecker(context, GoogleApiAvailability.getInstance())
        // Both candidates are wrapped in dagger Lazy, so choosing one need not build the other.
        // Under Robolectric the checker finds no Play services.
        val chosen = AppUpdateModule.provideAppUpdateRepository(checker, Lazy { repo }, Lazy { NoOpAppUpdateRepository() })
        assertTrue(chosen is NoOpAppUpdateRepository)
    }
}
