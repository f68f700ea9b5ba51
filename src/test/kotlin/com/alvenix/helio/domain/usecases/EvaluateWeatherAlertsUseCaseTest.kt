/*
 * Tests weather alert evaluation on a fixed clock at 10:00. The first test goes through
 * EvaluateWeatherAlertsUseCase.alertsFlow, which reads the forecast from TestWeatherRepository and
 * history and dismissals from the alerts store. The other tests call AlertEvaluationFlow with
 * explicit WeatherInputs, StateInputs and PrefsInputs, then feed the returned updatedEpisodes back
 * as the next state to follow one episode across calls. The last test checks alertText and
 * alertTimeLabel against English strings. Hourly items come from hour(), and `at` moves only the
 * time of day.
 */
package com.alvenix.helio.domain.usecases

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.alerts.alertText
import app.alerts.alertTimeLabel
import app.alerts.evaluation.AlertEvaluationFlow
import app.alerts.evaluation.PrefsInputs
import app.alerts.evaluation.StateInputs
import app.alerts.evaluation.WeatherInputs
import app.weather.event.AlertCategory
import app.weather.event.AlertPriority
import app.weather.event.AlertSignature
import app.weather.event.AlertStatus
import app.weather.event.DismissedRecord
import app.weather.event.Minutely15Data
import app.weather.event.Minutely15Entry
import app.weather.event.Storm
import app.weather.event.SuddenColdAlert
import app.weather.event.Frost
import app.weather.event.Intensity
import app.weather.event.Rain
import app.weather.event.TempSample
import app.weather.event.WindAlert
import com.alvenix.helio.data.alerts.AlertSoundController
import com.alvenix.helio.data.alerts.AlertSoundPlayer
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.HourlyForecastItem
import com.alvenix.helio.domain.models.WeatherForecast
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EvaluateWeatherAlertsUseCaseTest {
    private val now = LocalDateTime.of(2024, 3, 5, 10, 0)
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Store and prefs sit on DataStores that the first test clears before writing, so that earlier
     * contents do not affect its result.
     */
    private val store = AlertsStateStoreImpl(DataModule.provideAlertsRuntimeDataStore(context), Gson())
    private val prefs = AlertsPreferencesImpl(DataModule.provideAlertsPreferencesDataStore(context))
    private val clock = FixedTimeProvider(now.atZone(ZoneId.systemDefault()))
    private val weather = TestWeatherRepository()
    private val useCase = EvaluateWeatherAlertsUseCase(
        weather, store, prefs, AlertSoundController(context, AlertSoundPlayer(context), prefs, clock), clock, Dispatchers.Unconfined,
    )
    /**
     * Wraps the same use case; the tests below give it every input by hand instead of letting it
     * read the stores.
     */
    private val evaluate = AlertEvaluationFlow(useCase)
    private val allOn = PrefsInputs(true, AlertCategory.entries.toSet())
    /**
     * Positionally: temperature history, active episodes by category, and dismissal records.
     */
    private val noState = StateInputs(emptyList(), emptyMap(), emptyList())

    private fun forecast(vararg hours: HourlyForecastItem) = WeatherForecast(hours.toList(), now)

    private fun at(h: Int, m: Int = 0) = now.withHour(h).withMinute(m)

    @Test
    fun heavyRainFrostNightAndStrongWindAreAlertedAndADismissalHolds() = runBlocking {
        DataModule.provideAlertsRuntimeDataStore(context).edit { it.clear() }
        DataModule.provideAlertsPreferencesDataStore(context).edit { it.clear() }
        // Mild night behind us, 3 °C every hour.
        for (h in 12 downTo 0) store.appendTemperatureSample(TempSample(now.minusHours(h.toLong()), 3f, 2f), now.minusHours(24))
        // Heavy rain at noon, gusts of 20 m/s in the afternoon, -2..-4 °C after 23:00.
        weather.forecast.value = WeatherForecast(
            (1..24).map { h ->
                val t = now.plusHours(h.toLong())
                // The slots run from 11:00 today to 10:00 tomorrow.
                when (t.hour) {
                    12 -> hour(t, 6f, rain = 6f, probability = 90)
                    in 14..16 -> hour(t, 7f, gust = 20f)
                    // For 23:00 this gives -2 - 23 % 3 = -4; for hours 0 to 4 it gives -2, -3, -4,
                    // -2, -3. The minimum is -4, and the frost ends at 05:00, one hour after the
                    // last cold slot.
                    23, in 0..4 -> hour(t, -2f - t.hour % 3, code = 0)
                    else -> hour(t, 5f)
                }
            },
            now,
        )

        // Here the list comes out as rain at 12:00, wind at 14:00 and frost at 23:00.
        val alerts = useCase.alertsFlow.first()
        val rain = alerts[0] as Rain
        assertEquals(Intensity.HEAVY to AlertStatus.PREDICTED, rain.intensity to rain.state)
        // The only rain slot is 12:00, so the alert ends an hour later at 13:00. Likewise the wind
        // slots 14 to 16 end at 17:00.
        assertEquals(now.withHour(12) to now.withHour(13), rain.eventStartTime to rain.endTime)
        val wind = alerts[1] as WindAlert
        assertEquals(listOf(now.withHour(14), now.withHour(17), 20f), listOf(wind.eventStartTime, wind.endTime, wind.gustSpeed))
        val frost = alerts[2] as Frost
        assertEquals(listOf(now.withHour(23), now.plusDays(1).withHour(5), -4f), listOf(frost.eventStartTime, frost.endTime, frost.minExpectedTemp))
        assertEquals(3, alerts.size)

        // The dismissal is written to the store, and the next alertsFlow read picks it up.
        useCase.dismiss(rain.signature)
        assertEquals(listOf(wind, frost), useCase.alertsFlow.first())
        // A newer forecast with the same rain keeps it dismissed.
        weather.forecast.value = weather.forecast.value!!.copy(updatedAt = now.plusMinutes(30))
        // The clock moves along with the forecast's updatedAt, so both are 30 minutes on.
        clock.time = clock.time.plusMinutes(30)
        assertEquals(listOf(WindAlert::class, Frost::class), useCase.alertsFlow.first().map { it::class })
    }

    @Test
    fun detectionAndStatusOfEachRule() = runBlocking {
        // Rain seen only in the fresh 15-minute data lasts until its first dry entry.
        val minutely = Minutely15Data(now, listOf(15, 30, 45, 60).map { Minutely15Entry(now.plusMinutes(it.toLong()), if (it < 60) 1f else 0f, null, null) })
        // 15-minute entries at 10:15, 10:30 and 10:45 are wet and 11:00 is dry, while the hourly
        // slot has no rain. The alert therefore runs from 10:15 to 11:00 and is IMMINENT.
        val nowcast = evaluate(WeatherInputs(forecast(hour(at(11), 5f)), minutely, null), noState, allOn).alerts.single() as Rain
        assertEquals(listOf(at(10, 15), at(11)), listOf(nowcast.eventStartTime, nowcast.endTime))
        assertEquals(AlertStatus.IMMINENT to Intensity.NORMAL, nowcast.state to nowcast.intensity)
        // Rain in the current slot is under way; a thunderstorm code ahead is a storm.
        val items = forecast(hour(at(10), 5f, rain = 0.3f), hour(at(13), 5f, code = 95))
        val (rain, storm) = evaluate(WeatherInputs(items, null, null), noState, allOn).alerts
        assertEquals(AlertStatus.ONGOING to Intensity.LIGHT, rain.state to (rain as Rain).intensity)
        assertEquals(AlertStatus.PREDICTED to at(14), storm.state to (storm as Storm).endTime)
        // Below the trigger minimum nothing is raised.
        assertEquals(emptyList<Any>(), evaluate(WeatherInputs(forecast(hour(at(12), 5f, rain = 0.1f)), null, null), noState, allOn).alerts)
        // 15 °C yesterday, 5 °C tomorrow at the same hour: a cold snap of 10 °C, from its first hour.
        val history = (0..23).map { TempSample(now.minusHours(it.toLong()), 15f, 15f) }
        val cold = evaluate(WeatherInputs(forecast(hour(at(11), 14f), hour(at(12), 5f)), null, null), StateInputs(history, emptyMap(), emptyList()), allOn)
            .alerts.single() as SuddenColdAlert
        // The drop is 15 - 5 = 10. The cold-snap signature is bucketed to the start of the day,
        // not to the event hour.
        assertEquals(listOf(at(12), 10f, AlertSignature(AlertCategory.COLD_SNAP, now.toLocalDate().atStartOfDay())), listOf(cold.eventStartTime, cold.tempDrop, cold.signature))
    }

    @Test
    fun episodeKeepsItsFirstSignatureUntilItLapses() = runBlocking {
        val first = evaluate(WeatherInputs(forecast(hour(at(12), 5f, rain = 1f)), null, null), noState, allOn)
        // Half an hour later the rain is forecast an hour later: same episode, same signature.
        clock.time = clock.time.plusMinutes(30)
        val moved = forecast(hour(at(13), 5f, rain = 1f))
        // Passing the first call's updatedEpisodes is what links the two detections into one
        // episode.
        val second = evaluate(WeatherInputs(moved, null, null), noState.copy(activeEpisodes = first.updatedEpisodes), allOn)
        assertEquals(AlertSignature(AlertCategory.RAIN, at(12)), second.alerts.single().signature)
        assertEquals(at(13), second.alerts.single().eventStartTime)
        // Unseen for two hours the episode ends; a new detection starts a new one.
        clock.time = clock.time.plusHours(2)
        // Two hours after the last sighting, with nothing detected, the episode is removed.
        val lapsed = evaluate(WeatherInputs(forecast(), null, null), noState.copy(activeEpisodes = second.updatedEpisodes), allOn)
        assertEquals(emptyMap<Any, Any>(), lapsed.updatedEpisodes)
        clock.time = clock.time.minusHours(2)
        // At the time of the last sighting, the same empty forecast leaves the episode in place,
        // so it is the elapsed time that ends it, not the empty forecast.
        val kept = evaluate(WeatherInputs(forecast(), null, null), noState.copy(activeEpisodes = second.updatedEpisodes), allOn)
        assertEquals(setOf(AlertCategory.RAIN), kept.updatedEpisodes.keys)
    }

    @Test
    fun dismissalMatchesSameCategoryWithinHalfAnHourUntilItExpires() = runBlocking {
        val input = WeatherInputs(forecast(hour(at(12), 5f, rain = 1f)), null, null)
        suspend fun shownWith(category: AlertCategory, bucket: LocalDateTime, expires: LocalDateTime = now.plusDays(1)) =
            evaluate(input, noState.copy(dismissed = listOf(DismissedRecord(AlertSignature(category, bucket), now, expires))), allOn).alerts.size
        // A RAIN record bucketed at 12:30 lies 30 minutes from the 12:00 rain and hides it; at
        // 13:00 it is 60 minutes away and the alert shows.
        assertEquals(0, shownWith(AlertCategory.RAIN, at(12, 30)))
        assertEquals(1, shownWith(AlertCategory.RAIN, at(13)))
        assertEquals(1, shownWith(AlertCategory.WIND, at(12)))
        // A record that expires exactly at now no longer hides the alert.
        assertEquals(1, shownWith(AlertCategory.RAIN, at(12), expires = now))
        // With the master switch off nothing shows and the stored episodes stay as they are.
        assertEquals(0, evaluate(input, noState, PrefsInputs(false, emptySet())).alerts.size)
    }

    @Test
    fun alertTextsFollowIntensityConfidenceAndStatus() {
        val sig = AlertSignature(AlertCategory.RAIN, at(12))
        fun rain(state: AlertStatus, priority: AlertPriority = AlertPriority.HIGH, start: LocalDateTime = at(12)) =
            Rain(sig, state, start, at(14), Intensity.HEAVY, priority)
        assertEquals("Heavy rain", alertText(context, rain(AlertStatus.PREDICTED)))
        assertEquals("Possibly heavy rain", alertText(context, rain(AlertStatus.PREDICTED, AlertPriority.MEDIUM)))
        assertEquals("Expected today at 12:00", alertTimeLabel(context, rain(AlertStatus.PREDICTED), now))
        assertEquals("Expected tomorrow at 12:00", alertTimeLabel(context, rain(AlertStatus.PREDICTED, start = at(12).plusDays(1)), now))
        assertEquals("In 25 min", alertTimeLabel(context, rain(AlertStatus.IMMINENT, start = at(10, 25)), now))
        assertEquals("2 hours left", alertTimeLabel(context, rain(AlertStatus.ONGOING), at(12, 30)))
        assertEquals("30 minutes left", alertTimeLabel(context, rain(AlertStatus.ONGOING), at(13, 34)))
        assertEquals("Ending soon", alertTimeLabel(context, rain(AlertStatus.ONGOING), at(13, 57)))
    }
}
