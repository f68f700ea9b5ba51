/*
 * Drives the settings view model against real preference, location, light-sensor, analytics and
 * wallpaper objects, checking that changes made on the screens reach the stores and flow back into
 * its state. Each test gets a freshly cleared app DataStore and builds the view model through one
 * helper with a swappable update repository. Because the writes finish on other threads, each test
 * waits on the view model's state with awaitUntil. The tests cover basic settings, auto-dim with
 * and without a light sensor, the about-row badge during an update download, and the import,
 * delete, undo and confirm path for custom wallpapers.
 */
package com.alvenix.helio.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.settings.compose.PendingDelete
import app.settings.compose.WallpaperEvent
import app.analytics.AppUpdateAnalytics
import app.update.AppUpdateRepository
import app.update.DownloadingState
import app.update.ui.ListMode
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.appupdate.AppUpdateRepositoryImpl
import com.alvenix.helio.util.time.SystemTimeProvider
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.alvenix.helio.data.appupdate.NoOpAppUpdateRepository
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.LocationPreferencesImpl
import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper
import com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherCondition
import com.alvenix.helio.util.screen.LightSensorMonitor
import com.alvenix.helio.util.screen.ScreenCareAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The store is cleared while the test object is built, so every test starts from defaults.
     */
    private val store = DataModule.provideAppDataStore(context).also { s -> runBlocking { s.edit { it.clear() } } }
    private val prefs = AppPreferencesImpl(context, store)
    /**
     * Events recorded on this instance are read back in the auto-dim strength assertion.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    // The app's language lives in AppCompatDelegate for the whole process; later tests start in the system's.
    @After
    fun resetLanguage() = AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())

    /**
     * Defaults to a no-op update repository; only the badge test passes a real one whose state it
     * can set.
     */
    private fun viewModel(updates: AppUpdateRepository = NoOpAppUpdateRepository()) = SettingsViewModel(
        context,
        prefs,
        LocationPreferencesImpl(context),
        LightSensorMonitor(context),
        ScreenCareAnalytics(analytics),
        WallpaperRepositoryImpl(context, prefs),
        updates,
    )

    @Test
    fun settingsChangedOnTheScreensReachTheStoreAndComeBack() = runBlocking {
        val vm = viewModel()
        vm.onTemperatureUnitChanged(TemperatureUnit.FAHRENHEIT)
        vm.onTimeFormatChanged("24h")
        vm.onIconStyleChanged(IconStyle.MONO)
        vm.onAutoDimStartTimeChanged(23, 15)
        vm.onLanguageChanged("de")
        // Only the language and the auto-dim start time, the last two changes, are awaited; the
        // other values are read right after.
        awaitUntil { vm.languageCode.value == "de" && vm.screenCarePrefs.value.autoDimStartTime == LocalTime.of(23, 15) }

        assertEquals(TemperatureUnit.FAHRENHEIT, prefs.temperatureUnit.first())
        assertEquals("24h", vm.timeFormat.value)
        assertEquals(IconStyle.MONO, vm.iconStyle.value)
    }

    @Test
    fun autoDimKeepsTheChosenScheduleWhereThereIsASensorAndClampsTheStrength() = runBlocking {
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        // Registering a light sensor with the shadow sensor manager lets the view model find one.
        shadowOf(context.getSystemService(SensorManager::class.java)).addSensor(sensor)
        val vm = viewModel()
        // With nothing stored, the mode is expected to be SCHEDULE; waiting here lets the first
        // state arrive before any change is made.
        awaitUntil { vm.screenCarePrefs.value.autoDimMode == AutoDimMode.SCHEDULE }
        vm.onAutoDimEnabledChanged(true)
        vm.onAutoDimStrengthChanged(1.2f)
        // A requested strength of 1.2 is expected back as 0.9, so the stored strength is capped at
        // 0.9.
        awaitUntil { vm.screenCarePrefs.value.autoDimEnabled && vm.screenCarePrefs.value.autoDimStrength == 0.9f }

        assertEquals(AutoDimMode.SCHEDULE, vm.screenCarePrefs.value.autoDimMode)
        val strengthEvent = analytics.events.last { it.name == "screen_care_auto_dim_strength_changed" }
        // The analytics event keeps the requested value rather than the capped one: 1.2 times 100
        // gives 120.
        assertEquals(120, strengthEvent.params.getInt("strength"))
    }

    @Test
    fun autoDimInSensorModeFallsBackToTheScheduleWithoutASensor() = runBlocking {
        val vm = viewModel()
        // No sensor is registered in this test, so SENSOR is stored first and then, once auto-dim
        // is turned on, the mode is expected to read SCHEDULE.
        vm.onAutoDimModeChanged(AutoDimMode.SENSOR)
        awaitUntil { vm.screenCarePrefs.value.autoDimMode == AutoDimMode.SENSOR }
        vm.onAutoDimEnabledChanged(true)
        awaitUntil { vm.screenCarePrefs.value.autoDimEnabled }

        assertEquals(AutoDimMode.SCHEDULE, vm.screenCarePrefs.value.autoDimMode)
    }

    @Test
    fun whileAnUpdateDownloadsTheAboutRowShowsTheGearsUrgentBadge() {
        val updatePrefs = AppUpdatePreferencesImpl(DataModule.provideAppUpdateDataStore(context))
        // The analytics lambda ignores every event, so only the repository's state matters here.
        val repo = AppUpdateRepositoryImpl(FakeAppUpdateManager(context), updatePrefs, SystemTimeProvider(), AppUpdateAnalytics { _, _ -> }, context)
        val vm = viewModel(repo)
        // Writing a downloading state straight into the repository's mutable state is enough to
        // change the badge; no download runs.
        repo.mutableState.value = DownloadingState(1L, 2L)
        awaitUntil { vm.aboutBadgeMode.value != ListMode.None }
        // While a download is in progress, the expected badge is HardCapUrgent.
        assertEquals(ListMode.HardCapUrgent, vm.aboutBadgeMode.value)
    }

    @Test
    fun anImportedWallpaperJoinsItsSlotAndADeletionCanBeUndone() = runBlocking {
        val vm = viewModel()
        val slot = WallpaperSlot(WeatherCondition.RAIN, Season.WINTER, isDay = false)
        val picture = File(context.cacheDir, "picture.png").apply {
            // A 40 by 30 ARGB bitmap is written as a PNG into the cache directory and then
            // imported from its file URI.
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val events = mutableListOf<WallpaperEvent>()
        // An unconfined collector records each wallpaper event as it is emitted, with no dispatch
        // step in between.
        val collector = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined)
            .launch { vm.wallpaperEvents.collect { events += it } }

        vm.importCustomWallpaper(slot, Uri.fromFile(picture))
        awaitUntil { vm.selectedWallpapers.value[slot].orEmpty().isNotEmpty() }
        // The import must yield exactly one custom image in the slot, backed by a file that
        // exists.
        val custom = vm.selectedWallpapers.value.getValue(slot).single() as WallpaperImage.Custom
        assertTrue(custom.file.exists())

        vm.onCustomDeleteRequested(slot, custom)
        // A delete request hides the picture from the slot at once and emits one PendingDelete
        // event for it.
        awaitUntil { vm.selectedWallpapers.value[slot].orEmpty().isEmpty() && events.isNotEmpty() }
        assertEquals(PendingDelete(slot, custom), events.single())
        vm.onCustomDeleteUndo(slot, custom.uuid)
        awaitUntil { vm.selectedWallpapers.value[slot].orEmpty().isNotEmpty() }
        // After undo, the stored slot set again holds the custom entry, keyed as the prefix
        // custom: followed by its uuid.
        assertEquals(setOf("custom:" + custom.uuid), prefs.observeWallpaperSlot(slot).first())

        // Tapped off, the picture stays listed in its slot and its file outlives the housekeeping.
        vm.onWallpapersChanged(slot, emptySet())
        awaitUntil { vm.selectedWallpapers.value[slot].orEmpty().isEmpty() }
        WallpaperHousekeeper(context, prefs).deleteOrphanFiles()
        assertEquals(listOf(custom), vm.customWallpapers.value[slot])
        assertTrue(custom.file.exists())

        vm.onCustomDeleteRequested(slot, custom)
        // Confirming the request removes both the file and the entry in the slot's custom list.
        vm.onCustomDeleteConfirmed(custom.uuid)
        awaitUntil { !custom.file.exists() && vm.customWallpapers.value[slot].orEmpty().isEmpty() }
        // Cancelling the collector ends the job so it does not keep collecting after the test.
        collector.cancel()
    }
}
