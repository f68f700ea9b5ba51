/*
 * Checks the app's analytics against real preference stores and the FirebaseAnalytics instance's
 * recorded events. It covers user properties synced from settings, daily snapshots, per-setting
 * change events in a settings session, and a few single events. setUp clears the app, update,
 * widget and analytics DataStores. The Firebase instance's recorded events and user properties are
 * cleared when each test object is built, so every assertion sees only what its own test produced.
 */
package com.alvenix.helio.util.analytics

import analytics.SettingsCategory
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.analytics.ChipKind
import app.analytics.flushSettingsChanges
import app.analytics.startSettingsSession
import app.datastore.edit
import app.update.SetUpdateCheckEnabled
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.WidgetPreferencesImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.usecases.FixedTimeProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnalyticsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val firebase = FirebaseAnalytics.getInstance(context).apply { events.clear(); userProperties.clear() }
    private val appPreferences = AppPreferencesImpl(context, DataModule.provideAppDataStore(context))
    private val widgetPreferences = WidgetPreferencesImpl(DataModule.provideWidgetDataStore(context))
    private val updatePreferences = AppUpdatePreferencesImpl(DataModule.provideAppUpdateDataStore(context))

    @Before
    fun setUp() = runBlocking<Unit> {
        for (store in listOf(appPreferences.dataStore, updatePreferences.dataStore, DataModule.provideWidgetDataStore(context),
            DataModule.provideAnalyticsDataStore(context))) store.edit { it.clear() }
    }

    /**
     * Collects the parameter bundles of every recorded event with the given name, in recording
     * order.
     */
    private fun params(event: String) = firebase.events.filter { it.name == event }.map { it.params }

    @Test
    fun userPropertiesFollowTheSettings() = runBlocking {
        appPreferences.setIconStyle(IconStyle.MONO)
        appPreferences.setTimeFormat("24h")
        appPreferences.setTemperatureUnit(TemperatureUnit.FAHRENHEIT)
        appPreferences.setMeasurementSystem(MeasurementSystem.IMPERIAL)
        appPreferences.setScreenOrientation(ScreenOrientation.PORTRAIT)
        appPreferences.setLocationType(LocationType.MANUAL)
        appPreferences.setLaunchOnBoot(true)
        appPreferences.setTapActionsEnabled(false)
        appPreferences.setPixelShiftEnabled(true)
        appPreferences.setAutoDimEnabled(true)
        appPreferences.setAutoDimMode(AutoDimMode.SENSOR)
        // The update-check switch lives in the update store and is written through a
        // SetUpdateCheckEnabled edit.
        updatePreferences.dataStore.edit(SetUpdateCheckEnabled(false, null))

        val scope = CoroutineScope(Dispatchers.Default)
        // The sync runs on its own scope, which is cancelled once all the properties have arrived.
        UserPropertiesSync(appPreferences, updatePreferences, AnalyticsUserProperties(firebase), context).syncUserProperties(scope)
        // Thirteen is the size of the expected map below; withTimeout fails the test if the sync
        // has not set them all within five seconds.
        withTimeout(5_000) { while (firebase.userProperties.size < 13) delay(10) }
        scope.cancel()

        // black_night_bg and device_form_factor are not set by this test, so they show defaults;
        // turning auto-dim on adds no property of its own.
        assertEquals(mapOf("device_form_factor" to "phone", "pixel_shift" to "true", "black_night_bg" to "false",
            "update_check_enabled" to "false", "icon_style" to "mono", "time_format" to "24h", "temp_unit" to "fahrenheit",
            "measurement_system" to "imperial", "screen_orientation" to ScreenOrientation.PORTRAIT.value,
            "location_type" to "manual", "launch_on_boot" to "true", "tap_actions" to "false", "auto_dim_mode" to "sensor"),
            firebase.userProperties.toMap())
    }

    @Test
    fun dailySnapshotsGoOutOncePerDayAndOnlyWhenChanged() = runBlocking {
        // A fixed clock lets the test move to the next day by hand.
        val time = FixedTimeProvider(ZonedDateTime.of(2025, 3, 1, 12, 0, 0, 0, ZoneId.of("UTC")))
        val slot = WallpaperSlot.all.first()
        appPreferences.setWallpaperSlot(slot, setOf("custom:a", "builtin:b"))
        appPreferences.setAutoDimEnabled(true)
        appPreferences.setAutoDimStrength(0.6f)
        widgetPreferences.setUvEnabled(false)
        val scheduler = DailySnapshotScheduler(DataModule.provideAnalyticsDataStore(context), setOf(
            WidgetsSnapshotAnalytics(widgetPreferences, firebase),
            ScreenCareSnapshotAnalytics(appPreferences, firebase),
            WallpapersSnapshotAnalytics(appPreferences, firebase)), time)

        scheduler.emitAll()
        // The second call on the same day must send nothing.
        scheduler.emitAll()
        time.time = time.time.plusDays(1)
        widgetPreferences.setUvEnabled(true)
        // A day later, only the UV toggle has changed, so only the widgets snapshot goes out
        // again.
        scheduler.emitAll()

        assertEquals(listOf("widgets_visibility_snapshot", "screen_care_snapshot", "wallpapers_selection_snapshot",
            "widgets_visibility_snapshot"), firebase.events.map { it.name })
        val widgets = params("widgets_visibility_snapshot")
        assertEquals(listOf(false, true), widgets.map { it.getBoolean("uv") })
        val screenCare = params("screen_care_snapshot").single()
        // Auto-dim mode and start hour are never set here, so the snapshot reports their defaults.
        assertEquals("schedule", screenCare.getString("auto_dim_mode"))
        // A strength of 0.6 is sent as a percentage: 0.6 times 100 gives 60.
        assertEquals(60, screenCare.getInt("auto_dim_strength_pct"))
        assertEquals(22, screenCare.getInt("auto_dim_start_hour"))
        val wallpapers = params("wallpapers_selection_snapshot").single()
        // The per-slot key joins weather, season, and day or night with underscores, and its value
        // counts the two selected entries.
        assertEquals(2, wallpapers.getInt("${slot.weatherState.resourceKey}_${slot.season.resourceKey}_${if (slot.isDay) "day" else "night"}"))
        // Only one of the two entries carries the custom: prefix, so one custom wallpaper is
        // counted.
        assertEquals(1, wallpapers.getInt("custom_wallpapers"))
    }

    @Test
    fun settingsSessionSendsOneEventPerChangedSetting() = runBlocking {
        val tracker = SettingsSessionTracker(appPreferences, widgetPreferences, firebase)
        tracker.startSettingsSession()
        appPreferences.setTemperatureUnit(TemperatureUnit.FAHRENHEIT)
        widgetPreferences.setAqiEnabled(false)
        // The flush is given the cache taken when the session started, which must be non-null by
        // this point.
        tracker.flushSettingsChanges(tracker.settingsCache!!)

        // Exactly one event is expected for each of the two changed settings, with its key and new
        // value as strings.
        assertEquals(listOf("temp_unit" to "fahrenheit", "widget_aqi" to "false"),
            params("setting_changed").map { it.getString("key") to it.getString("value") })
    }

    @Test
    fun categoryTooltipAndClockTapEventsCarryTheirValues() {
        SettingsAnalytics(firebase).logCategoryOpened(SettingsCategory.SCREEN_CARE)
        MainScreenAnalytics(firebase).logTooltipShown(ChipKind.CHIP_UV)
        TapActionAnalytics(firebase).logClockTap()

        assertEquals("screen_care", params("settings_category_opened").single().getString("category"))
        assertEquals("chip_uv", params("tooltip_shown").single().getString("element"))
        // The clock tap event is recorded with no parameter bundle at all.
        assertNull(params("tap_action_clock_triggered").single())
    }
}
