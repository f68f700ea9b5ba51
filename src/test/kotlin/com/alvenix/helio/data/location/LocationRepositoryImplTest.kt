package com.alvenix.helio.data.location

import androidx.datastore.preferences.core.edit
import app.datastore.locationDataStore
import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.di.NetworkModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationRepositoryImplTest {

    private val graph = DataGraph()

    @After
    fun tearDown() = graph.close()

    private fun repository() = LocationRepositoryImpl(
        DataModule.provideFusedLocationProviderClient(graph.context),
        IpGeolocationDataSource(NetworkModule.provideIpGeolocationApi(graph.client), graph.locationPreferences),
        graph.locationPreferences, graph.networkMonitor, graph.dispatchers,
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

        graph.server.stop()
        val next = repository()
        next.refreshLocation()
        assertEquals(zurich.latitude, next.location.value!!.latitude, 0.0)
    }
}
