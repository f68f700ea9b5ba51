/*
 * Runs LocationRepositoryImpl's IP-based location against the replacement server. A resolved
 * location is saved to location preferences, and a new repository reuses it while the server is
 * down. A refresh made offline marks the repository as waiting and completes when a network
 * callback reports availability. Both tests clear the location store first.
 */
package com.alvenix.helio.data.location

import android.content.Context
import android.net.ConnectivityManager
import androidx.datastore.preferences.core.edit
import app.datastore.locationDataStore
import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.di.NetworkModule
import com.alvenix.helio.util.network.NetworkMonitor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRepositoryImplTest {

    private val graph = DataGraph()

    @After
    fun tearDown() = graph.close()

    /**
     * The monitor parameter lets the second test pass in a NetworkMonitor created only after the
     * network is removed.
     */
    private fun repository(monitor: NetworkMonitor = graph.networkMonitor) = LocationRepositoryImpl(
        DataModule.provideFusedLocationProviderClient(graph.context),
        IpGeolocationDataSource(NetworkModule.provideIpGeolocationApi(graph.client), graph.locationPreferences),
        graph.locationPreferences, monitor, graph.dispatchers, graph.scope,
    )

    @Test
    fun ipLocationIsResolvedSavedAndReusedWithinTheHour() = runBlocking {
        graph.context.locationDataStore.edit { it.clear() }
        val repository = repository()
        repository.refreshLocation()
        // The replacement server's range table puts 127.0.0.0/8 in Zurich.
        val zurich = repository.location.value!!
        assertEquals(47.38, zurich.latitude, 0.01)
        assertEquals(8.53, zurich.longitude, 0.01)
        assertEquals("Zurich", graph.locationPreferences.cityNameFlow.first())

        // With the server down, a second repository can only get a location from what the first
        // one saved.
        graph.server.stop()
        val next = repository()
        next.refreshLocation()
        // A delta of 0.0 requires exactly the saved value.
        assertEquals(zurich.latitude, next.location.value!!.latitude, 0.0)
    }

    @Test
    fun aLocationThatWaitedForTheNetworkIsFetchedWhenItComesBack() = runBlocking {
        graph.context.locationDataStore.edit { it.clear() }
        val manager = graph.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The real network is kept so it can be handed to the callbacks later.
        val network = manager.activeNetwork!!
        // With no active network info the new monitor starts offline, so the refresh below waits
        // instead of calling the server.
        shadowOf(manager).setActiveNetworkInfo(null)
        val repository = repository(NetworkMonitor(graph.context))
        graph.server.stop()
        repository.refreshLocation()
        assertEquals(true, repository.waitingForNetwork.value)

        // The server comes back on the same port, so the client's base URL still works.
        graph.restartServer()
        // Calling onAvailable on every registered callback acts as the network coming back, which
        // triggers the waiting refresh.
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(network) }
        // Waits up to 10 s for a non-null location. 47.38 is the Zurich latitude from the first
        // test.
        assertEquals(47.38, withTimeout(10_000) { repository.location.first { it != null } }!!.latitude, 0.01)
    }
}
