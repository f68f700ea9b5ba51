/*
 * Tests WeatherRepositoryImpl against a DataGraph that supplies a local server, HTTP client,
 * preferences, dispatchers, a network monitor and an app scope. Each test must assign `graph`
 * before calling repository(), because the helper reads the graph's fields and tearDown closes it.
 * The tests call refresh or fetchWeather and then read the repository's state flows:
 * currentWeather, forecast, minutely15 and weatherError. The failure tests stop the server and
 * later restart it to check how the error is reported and when the repository retries.
 */
package com.alvenix.helio.data.weather

import android.content.Context
import android.net.ConnectivityManager
import app.data.weather.WeatherError
import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.data.DataGraph.Companion.BERLIN
import com.alvenix.helio.data.DataGraph.Companion.SYDNEY
import com.alvenix.helio.data.sunrisesunset.SunriseSunsetRepositoryImpl
import com.alvenix.helio.di.NetworkModule
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.util.network.NetworkMonitor
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class WeatherRepositoryImplTest {

    /**
     * Assigned as the first step of every test, since each test picks its own dispatcher for the
     * graph.
     */
    private lateinit var graph: DataGraph

    @After
    fun tearDown() = graph.close()

    /**
     * The defaults come from the graph; the retry test passes backgroundScope and the network test
     * passes a NetworkMonitor built on the Robolectric context. Each call builds a new data source
     * over the graph's client, so two repositories share only what the graph's preferences hold.
     */
    private fun repository(appScope: CoroutineScope = graph.scope, monitor: NetworkMonitor = graph.networkMonitor) =
        WeatherRepositoryImpl(
            WeatherDataSource(NetworkModule.provideOpenMeteoApi(graph.client), SunriseSunsetRepositoryImpl()),
            graph.weatherPreferences, graph.appPreferences, monitor, graph.dispatchers, appScope,
        )

    @Test
    fun weatherForTwoPlacesIsFetchedCachedAndReadBackFromTheCache() = runBlocking {
        graph = DataGraph()
        val repository = repository()
        repository.refresh(BERLIN)
        // Read right after refresh returns, so the test relies on refresh having stored the
        // weather before it completes.
        val berlin = repository.currentWeather.value!!
        repository.refresh(SYDNEY)
        val sydney = repository.currentWeather.value!!
        assertNotEquals(berlin.temperature, sydney.temperature)
        assertNotNull(repository.minutely15.value)
        // Hours come in Sydney's time and are filtered against Sydney's clock: the list starts
        // within the next hour there, whatever the device's zone.
        val firstHour = repository.forecast.value!!.items.first().time
        // Both ends are zone-less times in Sydney's zone. For example, a first item at 14:00 read
        // at 13:20 Sydney time gives 40 minutes, which lies inside the accepted 0 to 1 hour range.
        val untilFirstHour = Duration.between(LocalDateTime.now(ZoneId.of("Australia/Sydney")), firstHour)
        assertTrue("$untilFirstHour", !untilFirstHour.isNegative && untilFirstHour <= Duration.ofHours(1))

        // The next start, with the service gone: a point 1 km away is served from the cache.
        graph.server.stop()
        // A second repository over the same preferences, so anything it shows has to come from the
        // stored cache.
        val next = repository()
        // Moving 0.009° of latitude is about 1 km (one degree is roughly 111 km), so the lookup
        // must match a cached place that is near but not exactly equal.
        next.fetchWeather(Coordinates(SYDNEY.latitude + 0.009, SYDNEY.longitude))
        assertEquals(sydney.temperature, next.currentWeather.value!!.temperature)
        // An unchanged updatedAt shows the value was read back rather than fetched again.
        assertEquals(sydney.updatedAt, next.currentWeather.value!!.updatedAt)
        assertEquals(repository.forecast.value!!.items.size, next.forecast.value!!.items.size)
        assertNull(next.weatherError.value)
    }

    @Test
    fun serviceErrorKeepsTheShownWeatherAndRetriesAfter30Seconds() = runTest {
        // The graph's dispatchers share the test scheduler, so the 30-second retry delay runs in
        // virtual time while currentTime still measures it.
        graph = DataGraph(StandardTestDispatcher(testScheduler))
        // backgroundScope keeps retry work launched in the app scope on the same scheduler, and
        // runTest cancels it when the test ends.
        val repository = repository(appScope = backgroundScope)
        repository.refresh(BERLIN)
        val shown = repository.currentWeather.value
        graph.server.stop()

        repository.refresh(BERLIN)
        // With the graph's own monitor and the server stopped, the failure is reported as SERVICE,
        // and the weather already shown stays in place.
        assertEquals(WeatherError.SERVICE, repository.weatherError.value)
        assertEquals(shown, repository.currentWeather.value)

        val failedAt = currentTime
        graph.restartServer()
        // Suspends while the scheduler advances virtual time, until the retry succeeds and clears
        // the error.
        repository.weatherError.first { it == null }
        // The retry has to happen exactly 30 000 ms of virtual time after the failure.
        assertEquals(30_000L, currentTime - failedAt)
    }

    @Test
    fun networkErrorWaitsForTheNetworkToComeBack() = runBlocking {
        graph = DataGraph()
        val manager = graph.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved before it is cleared, so that it can be handed to the callbacks when the network
        // comes back.
        val network = manager.activeNetwork!!
        val connectivity = shadowOf(manager)
        // Clearing the active network info makes the device look offline to the NetworkMonitor
        // that is built next.
        connectivity.setActiveNetworkInfo(null)
        val repository = repository(monitor = NetworkMonitor(graph.context))
        graph.server.stop()
        repository.refresh(BERLIN)
        // Offline with the server down, the failure is classed as NETWORK rather than SERVICE.
        assertEquals(WeatherError.NETWORK, repository.weatherError.value)

        graph.restartServer()
        // Calling onAvailable on every registered callback simulates the network reconnecting,
        // which is what has to set off the retry.
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        // This is real time under runBlocking, so the timeout stops the test from hanging if the
        // retry never comes.
        withTimeout(10_000) { repository.weatherError.first { it == null } }
        assertNotNull(repository.currentWeather.value)
    }
}
