/*
 * Round-trips the app, widget, alert, location and weather preference stores. Each test clears its
 * store, writes through setters, and reads back through flows or getters. The assertions pin down
 * clamping, defaults for keys never written, city names kept across saves, and missing weather
 * fields. The stores are shared by the whole process, so clearing first keeps earlier tests'
 * values out.
 */
package com.alvenix.helio.data.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.datastore.WeatherPrefKeys
import app.datastore.locationDataStore
import app.datastore.weatherDataStore
import app.weather.event.AlertCategory
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.AlertSettings
import com.alvenix.helio.domain.models.AutoDimMode
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.CurrentWeather
import com.alvenix.helio.domain.models.IconStyle
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.MeasurementSystem
import com.alvenix.helio.domain.models.ScreenOrientation
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.TemperatureUnit
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherCondition
import com.alvenix.helio.domain.models.WeatherUpdateInterval
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreferenceStoresTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appSettingsWrittenThroughSettersComeBackThroughFlows() = runBlocking {
        // The store is cleared before it is wrapped, so every value read below was written here.
        val store = DataModule.provideAppDataStore(context).also { s -> s.edit { it.clear() } }
        val prefs = AppPreferencesImpl(context, store)
        val slot = WallpaperSlot(WeatherCondition.RAIN, Season.WINTER, false)
        prefs.setTemperatureUnit(TemperatureUnit.FAHRENHEIT)
        prefs.setMeasurementSystem(MeasurementSystem.IMPERIAL)
        prefs.setLocationType(LocationType.MANUAL)
        prefs.saveManualLocation(ManualLocation("Oslo", Coordinates(59.9, 10.7)))
        prefs.setWeatherUpdateInterval(WeatherUpdateInterval.HOURS_4)
        prefs.setScreenOrientation(ScreenOrientation.PORTRAIT)
        prefs.setIconStyle(IconStyle.MONO)
        prefs.setTimeFormat("24h")
        prefs.setLanguageCode("de")
        prefs.setLaunchOnBoot(true)
        prefs.markBootPromptShown()
        // 150 is written but 100 is read back, so the percentage is capped at 100.
        prefs.setCardTransparencyPct(150)
        prefs.setEastOnRight(true)
        prefs.setAutoDimEnabled(true)
        prefs.setAutoDimMode(AutoDimMode.SENSOR)
        // Hour and minute go in separately and come back as LocalTime 23:15 and 06:30. The window
        // crosses midnight.
        prefs.setAutoDimStartTime(23, 15)
        prefs.setAutoDimEndTime(6, 30)
        prefs.setAutoDimStrength(0.6f)
        // The set of wallpaper ids is stored per slot, and observeWallpaperSlot with the same slot
        // returns it.
        prefs.setWallpaperSlot(slot, setOf("builtin:bg_rain_winter_night_1"))

        assertEquals(TemperatureUnit.FAHRENHEIT, prefs.temperatureUnit.first())
        assertEquals(MeasurementSystem.IMPERIAL, prefs.measurementSystem.first())
        assertEquals(LocationType.MANUAL, prefs.locationType.first())
        // The manual location is checked by city name only.
        assertEquals("Oslo", prefs.manualLocation.first()?.cityName)
        assertEquals(WeatherUpdateInterval.HOURS_4, prefs.weatherUpdateInterval.first())
        assertEquals(ScreenOrientation.PORTRAIT, prefs.screenOrientation.first())
        assertEquals(IconStyle.MONO, prefs.iconStyle.first())
        assertEquals("24h", prefs.timeFormat.first())
        assertEquals("de", prefs.languageCode.first())
        assertEquals(true, prefs.launchOnBoot.first())
        assertEquals(true, prefs.bootPromptShown.first())
        assertEquals(100, prefs.cardTransparencyPct.first())
        assertEquals(true, prefs.eastOnRight.first())
        val screenCare = prefs.screenCarePrefs.first()
        assertEquals(AutoDimMode.SENSOR, screenCare.autoDimMode)
        assertEquals(LocalTime.of(23, 15), screenCare.autoDimStartTime)
        assertEquals(LocalTime.of(6, 30), screenCare.autoDimEndTime)
        assertEquals(0.6f, screenCare.autoDimStrength)
        assertEquals(setOf("builtin:bg_rain_winter_night_1"), prefs.observeWallpaperSlot(slot).first())
    }

    @Test
    fun widgetToggleWrittenThroughSetterComesBackAndOthersKeepDefaults() = runBlocking {
        // Only UV is changed. The other toggles show their defaults: AQI on and the wind direction
        // label off.
        val store = DataModule.provideWidgetDataStore(context).also { s -> s.edit { it.clear() } }
        val prefs = WidgetPreferencesImpl(store)
        prefs.setUvEnabled(false)
        assertFalse(prefs.isUvEnabled.first())
        assertEquals(true, prefs.isAqiEnabled.first())
        assertFalse(prefs.isWindDirectionLabelEnabled.first())
    }

    @Test
    fun alertSettingsWrittenThroughSettersComeBackAndSwitchesStartOn() = runBlocking {
        val store = DataModule.provideAlertsPreferencesDataStore(context).also { s -> s.edit { it.clear() } }
        val prefs = AlertsPreferencesImpl(store)
        // On an empty store the master switch reads on.
        assertEquals(true, prefs.masterEnabled.first())
        prefs.setSoundEnabled(false)
        prefs.setQuietHoursFrom(LocalTime.of(22, 30))
        prefs.setCategoryEnabled(AlertCategory.WIND, false)
        prefs.setForecastChipAppearTime(LocalTime.of(17, 0))
        prefs.setForecastChipHideTime(LocalTime.of(9, 15))

        assertFalse(prefs.soundEnabled.first())
        assertEquals(LocalTime.of(22, 30), prefs.quietHoursFrom.first())
        // Only the start of quiet hours was set, so the end falls back to DEFAULT_END_TIME.
        assertEquals(AlertsPreferencesImpl.DEFAULT_END_TIME, prefs.quietHoursTo.first())
        assertFalse(prefs.isCategoryEnabledFlow(AlertCategory.WIND).first())
        // A category never written reads as enabled, and turning WIND off leaves RAIN on.
        assertEquals(true, prefs.isCategoryEnabledFlow(AlertCategory.RAIN).first())
        assertEquals(AlertSettings(true, LocalTime.of(17, 0), LocalTime.of(9, 15)), prefs.alertSettings.first())
    }

    @Test
    fun savedLocationReadsBackWithItsTimestampAndKeepsCityWhenNoneIsGiven() = runBlocking {
        context.locationDataStore.edit { it.clear() }
        val prefs = LocationPreferencesImpl(context)
        prefs.saveLocation(Coordinates(48.1, 11.6, 1_000L), "Munich")
        // The second save passes no city. Its coordinates and timestamp replace the first save's,
        // while the city stays "Munich".
        prefs.saveLocation(Coordinates(48.2, 11.5, 2_000L), null)
        assertEquals(Coordinates(48.2, 11.5, 2_000L), prefs.coordinatesFlow.first())
        assertEquals("Munich", prefs.cityNameFlow.first())
    }

    @Test
    fun savedReadingWithoutHumidityPressureAndWindReadsBack() = runBlocking {
        context.weatherDataStore.edit { it.clear() }
        val prefs = WeatherPreferencesImpl(context, Gson())
        val updatedAt = LocalDateTime.of(2024, 5, 1, 12, 0)
        // Humidity, pressure and wind speed are left null.
        val reading = CurrentWeather(
            temperature = 18.5f, humidity = null, pressure = null, weatherCode = 3,
            windSpeed = null, isDay = true, updatedAt = updatedAt,
        )
        prefs.saveWeather(reading, Coordinates(52.5, 13.4))
        val cached = prefs.getCachedCurrentWeather()!!
        assertEquals(18.5f, cached.temperature)
        // A null humidity reads back as 0, while windDirection stays null.
        assertEquals(0, cached.humidity)
        assertEquals(updatedAt, cached.updatedAt)
        assertNull(cached.windDirection)
        assertEquals(52.5, prefs.getCachedCoordinates()!!.latitude, 0.0)
        // The raw weather code is stored under its own key and can be read straight from the
        // DataStore.
        assertEquals(3, context.weatherDataStore.data.first()[WeatherPrefKeys.code])
    }
}
