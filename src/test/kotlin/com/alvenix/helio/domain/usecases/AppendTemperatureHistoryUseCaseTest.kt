/*
 * Checks that AppendTemperatureHistoryUseCase, while it runs, appends each new currentWeather
 * reading to the alerts store's temperature history and drops samples more than three days old.
 * The store sits on a cleared DataStore and is seeded with two samples. The use case is then
 * launched on an unconfined dispatcher and given one reading.
 */
package com.alvenix.helio.domain.usecases

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.weather.event.TempSample
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.CurrentWeather
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppendTemperatureHistoryUseCaseTest {
    @Test
    fun eachReadingIsAppendedAndSamplesOlderThanThreeDaysDropped() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        // Cleared first so that samples written by earlier runs do not end up in the history that
        // is asserted.
        val dataStore = DataModule.provideAlertsRuntimeDataStore(context).apply { edit { it.clear() } }
        val store = AlertsStateStoreImpl(dataStore, Gson())
        val now = LocalDateTime.of(2024, 3, 5, 10, 0)
        val weather = TestWeatherRepository()
        val useCase = AppendTemperatureHistoryUseCase(weather, store, FixedTimeProvider(now.atZone(ZoneId.systemDefault())), Dispatchers.Unconfined)
        // At 73 hours this sample is just past the 72-hour limit, so the use case's append has to
        // drop it; the 2-hour sample stays.
        store.appendTemperatureSample(TempSample(now.minusHours(73), 1f, 0f), now.minusDays(9))
        store.appendTemperatureSample(TempSample(now.minusHours(2), 2f, 1f), now.minusDays(9))

        // Unconfined runs the use case right away until it first suspends, so it is already
        // collecting when the weather is set.
        val job = launch(Dispatchers.Unconfined) { useCase() }
        weather.currentWeather.value = CurrentWeather(temperature = 4f, apparentTemperature = 3f, humidity = null, pressure = null, weatherCode = 0, windSpeed = null, updatedAt = now)
        // The write is asynchronous, so the test yields until a sample stamped with the reading's
        // updatedAt appears.
        while (store.temperatureHistoryFlow.first().none { it.time == now }) yield()
        job.cancel()
        // The new sample carries temperature 4 and apparent temperature 3 from the reading, placed
        // after the surviving older sample.
        assertEquals(listOf(TempSample(now.minusHours(2), 2f, 1f), TempSample(now, 4f, 3f)), store.temperatureHistoryFlow.first())
    }
}
