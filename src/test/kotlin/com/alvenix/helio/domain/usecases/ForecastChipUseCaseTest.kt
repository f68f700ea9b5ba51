/*
 * Tests ForecastChipUseCase.buildState, which picks a target day from the current time and
 * summarises that day's sky, precipitation episodes, wind and sunrise into a state that
 * ForecastChipText turns into sentences. It also checks how GetEffectiveCoordinatesUseCase chooses
 * coordinates. The dependencies are real stores over DataStore, a clock fixed at 19:00 Berlin time
 * and a device location that stays on Berlin. The shared forecast holds 48 hourly items covering
 * today and tomorrow.
 */
package com.alvenix.helio.domain.usecases

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.forecast.chip.ForecastChipText
import app.forecast.chip.PrecipEvent
import app.forecast.chip.SkyCondition
import app.location.LocationProvider
import app.weather.event.Intensity
import app.weather.event.PrecipitationType
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepositoryImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.AlertSettings
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.domain.models.WeatherForecast
import com.google.gson.Gson
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForecastChipUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val zone = ZoneId.of("Europe/Berlin")
    private val berlin = Coordinates(52.52, 13.405)
    /**
     * Its refresh calls do nothing, so the device location stays on Berlin throughout.
     */
    private val device = object : LocationProvider {
        override val location = MutableStateFlow<Coordinates?>(berlin)
        override suspend fun refreshLocation() {}
        override suspend fun refresh() {}
    }
    private val appPreferences = AppPreferencesImpl(context, DataModule.provideAppDataStore(context))
    private val store = AlertsStateStoreImpl(DataModule.provideAlertsRuntimeDataStore(context), Gson())
    /**
     * 19:00 is after 18:00, so the chip looks at tomorrow.
     */
    private val clock = FixedTimeProvider(LocalDateTime.of(2024, 3, 5, 19, 0).atZone(zone))
    private val sun = SunriseSunsetRepositoryImpl()
    private val useCase = ForecastChipUseCase(
        TestWeatherRepository(), store, AlertsPreferencesImpl(DataModule.provideAlertsPreferencesDataStore(context)),
        clock, sun, GetEffectiveCoordinatesUseCase(device, appPreferences),
    )
    private val today = LocalDate.of(2024, 3, 5)

    // Today 12 °C; tomorrow overcast, 4-10 °C, heavy rain 13-15 h, westerly gusts of 10 m/s.
    private val forecast = WeatherForecast(
        (0 until 48).map { h ->
            val t = today.atStartOfDay().plusHours(h.toLong())
            // The integer division raises tomorrow's temperature by 1 °C every four hours; for
            // example, 13:00 gives 4 + 13 / 4 = 7 °C.
            val item = if (h < 24) hour(t, 12f) else hour(t, 4f + (h % 24) / 4, gust = 10f)
            // Only tomorrow's 13:00 and 14:00 slots get 6 mm of rain with code 63, which is the 13
            // to 15 h spell. Every other hour gets a 270° wind direction.
            if (t.hour in 13..14 && h >= 24) item.copy(precipitation = 6f, rain = 6f, weatherCode = 63) else item.copy(windDirection = 270)
        },
        LocalDateTime.of(2024, 3, 5, 18, 0),
    )

    @Test
    fun tomorrowsChipTellsRainAndWindAndADismissalHidesIt() = runBlocking {
        // A dismissal dated today does not hide the chip for tomorrow.
        store.setForecastChipDismissedDate(today)
        val state = useCase.buildState(forecast, AlertSettings(), store.forecastChipDismissedDate.first(), clock.now(), berlin)!!
        assertEquals(today.plusDays(1) to SkyCondition.OVERCAST, state.targetDate to state.dominantWmo)
        assertEquals("Heavy rain in the afternoon", ForecastChipText.buildPrecipitationChipText(context, state.precipitationEvents))
        // Gusts of 10 m/s from 270° give the westerly wording.
        assertEquals("Strong westerly wind, gusts to 10 m/s", ForecastChipText.buildWindChipText(context, state.windEvent))
        assertEquals(sun.calculateSunTimes(today.plusDays(1), berlin, zone)!!.sunrise, state.sunrise)

        useCase.dismiss(state.targetDate)
        // Once the target day is stored as dismissed, buildState returns null.
        assertNull(useCase.buildState(forecast, AlertSettings(), store.forecastChipDismissedDate.first(), clock.now(), berlin))
    }

    @Test
    fun chipShowsBetweenAppearAndHideWithTheTargetDaysSun() = runBlocking {
        val tomorrow = today.plusDays(1)
        // Here now is tomorrow at hour h, so the target at 9:00 is that same day.
        suspend fun target(h: Int, settings: AlertSettings = AlertSettings()) =
            useCase.buildState(forecast, settings, null, tomorrow.atTime(h, 0), berlin)
        // Before 12:00 the chip is about today, with today's sunrise; 12:00-18:00 there is none.
        assertEquals(tomorrow, target(9)!!.targetDate)
        assertEquals(sun.calculateSunTimes(tomorrow, berlin, zone)!!.sunrise, target(9)!!.sunrise)
        // 14:00 falls in the 12:00 to 18:00 gap, and disabled settings hide the chip at any hour.
        assertNull(target(14))
        assertNull(target(9, AlertSettings(enabled = false)))
    }

    @Test
    fun precipitationSummaryByNumberAndPeriodOfEpisodes() {
        // Only the start hour, the end hour and the intensity vary; `to` counts from midnight, so
        // 24 means the following midnight.
        fun event(from: Int, to: Int, intensity: Intensity = Intensity.NORMAL) = PrecipEvent(
            PrecipitationType.RAIN, intensity, today.atTime(from, 0), today.atStartOfDay().plusHours(to.toLong()), today.atTime(from, 0).toLocalTime(), false, false,
        )
        fun text(vararg events: PrecipEvent) = ForecastChipText.buildPrecipitationChipText(context, events.toList())
        assertEquals("No precipitation", text())
        // Each period keeps its own intensity, so the overnight spell is worded as light.
        assertEquals("Rain in the morning; Light rain overnight", text(event(6, 8), event(23, 24, Intensity.LIGHT)))
        // Three morning spells covering half the morning; a spell in another period makes it all day.
        assertEquals("Rain at times in the morning", text(event(5, 6), event(7, 8), event(9, 10)))
        // A single HEAVY spell makes the whole summary read as heavy.
        assertEquals("Heavy rain on and off through the day", text(event(5, 6), event(7, 8), event(19, 20, Intensity.HEAVY)))
    }

    @Test
    fun effectiveCoordinatesFollowTheLocationType() = runBlocking {
        // Cleared so that no manual location saved by an earlier run is present.
        DataModule.provideAppDataStore(context).edit { it.clear() }
        // A flow that is read again with first() after each preference change.
        val coordinates = useCase.getEffectiveCoordinates.coordinates
        appPreferences.setLocationType(LocationType.MANUAL)
        // MANUAL with no saved manual location still gives the device's Berlin coordinates.
        assertEquals(berlin, coordinates.first())
        appPreferences.saveManualLocation(ManualLocation("Rome", Coordinates(41.9, 12.5)))
        assertEquals(41.9 to 12.5, coordinates.first()!!.let { it.latitude to it.longitude })
        appPreferences.setLocationType(LocationType.AUTO)
        assertEquals(berlin, coordinates.first())
    }
}
