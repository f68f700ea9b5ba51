/*
 * Runs AirQualityRepositoryImpl against the replacement server through a fresh DataGraph per test
 * instance. A first refresh fills the reading and the support flag. With the server stopped, a
 * nearby fetch and a failed refresh must both leave them as they were.
 */
package com.alvenix.helio.data.airquality

import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.data.DataGraph.Companion.BERLIN
import com.alvenix.helio.di.NetworkModule
import com.alvenix.helio.domain.models.Coordinates
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AirQualityRepositoryImplTest {

    private val graph = DataGraph()

    @After
    fun tearDown() = graph.close()

    /**
     * Wired as the app wires it: the air-quality API on the graph's client, then preferences and
     * dispatchers.
     */
    private fun repository() = AirQualityRepositoryImpl(
        AirQualityDataSource(NetworkModule.provideAirQualityApi(graph.client)),
        graph.weatherPreferences, graph.appPreferences, graph.dispatchers,
    )

    @Test
    fun usAqiIsFetchedAndKeptWhenALaterFetchFails() = runBlocking {
        val repository = repository()
        repository.refresh(BERLIN)
        val reading = repository.airQuality.value!!
        // 0..500 is the range of the US AQI scale.
        assertTrue(reading.usAqi in 0..500)
        assertEquals(true, repository.isSupported.value)

        // From here every call to the server fails, so the next steps show what the repository
        // does without the network.
        graph.server.stop()
        // Near and recent: answered from memory without a call.
        repository.fetchAirQuality(Coordinates(BERLIN.latitude + 0.01, BERLIN.longitude))
        assertEquals(reading, repository.airQuality.value)
        // A failed fetch keeps the last reading.
        repository.refresh(Coordinates(48.85, 2.35))
        assertEquals(reading, repository.airQuality.value)
        assertEquals(true, repository.isSupported.value)
    }
}
