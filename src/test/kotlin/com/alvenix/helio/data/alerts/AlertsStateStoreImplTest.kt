/*
 * Writes alert runtime state through AlertsStateStoreImpl and reads it back through the store's
 * flows: temperature samples, episodes, dismissed records and the forecast chip date. The second
 * argument of appendTemperatureSample and addDismissed acts as the current time. The assertions
 * show that entries already past it are dropped when the next write happens.
 */
package com.alvenix.helio.data.alerts

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.weather.event.AlertCategory
import app.weather.event.AlertSignature
import app.weather.event.DismissedRecord
import app.weather.event.EpisodeRecord
import app.weather.event.TempSample
import com.google.gson.Gson
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertsStateStoreImplTest {

    @Test
    fun runtimeStateWrittenThroughTheStoreComesBackThroughItsFlows() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        // A file of its own: the app's "alerts_runtime" store is process-wide, and an earlier test's
        // alert evaluator may still write to it.
        val dataStore = PreferenceDataStoreFactory.create { File(context.filesDir, "alerts_state_test.preferences_pb") }
        val store = AlertsStateStoreImpl(dataStore, Gson())
        // A fixed start time keeps every value independent of the clock.
        val t0 = LocalDateTime.of(2024, 7, 1, 10, 0)
        val rain = AlertSignature(AlertCategory.RAIN, t0)
        val episode = EpisodeRecord(AlertCategory.RAIN, t0, null, t0.plusHours(1), rain)

        // The sample at t0 is stored with "now" at t0-1h. The next append passes t0+2h, and
        // afterwards only the t0+3h sample is read back, so the t0 sample is pruned as older than
        // that time.
        store.appendTemperatureSample(TempSample(t0, 20f, 19f), t0.minusHours(1))
        store.appendTemperatureSample(TempSample(t0.plusHours(3), 24f, 25f), t0.plusHours(2))
        store.saveEpisodes(mapOf(AlertCategory.RAIN to episode))
        // The rain dismissal runs until t0+6h. The wind dismissal runs until t0+1h but is added
        // with now at t0+2h, so it has already expired and only the rain record comes back.
        store.addDismissed(DismissedRecord(rain, t0, t0.plusHours(6)), t0)
        store.addDismissed(DismissedRecord(rain.copy(category = AlertCategory.WIND), t0, t0.plusHours(1)), t0.plusHours(2))
        store.setForecastChipDismissedDate(LocalDate.of(2024, 7, 2))

        assertEquals(listOf(TempSample(t0.plusHours(3), 24f, 25f)), store.temperatureHistoryFlow.first())
        assertEquals(mapOf(AlertCategory.RAIN to episode), store.episodesFlow.first())
        assertEquals(listOf(DismissedRecord(rain, t0, t0.plusHours(6))), store.dismissedFlow.first())
        assertEquals(LocalDate.of(2024, 7, 2), store.forecastChipDismissedDate.first())
    }
}
