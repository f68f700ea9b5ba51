/*
 * Checks GeocodingDataSource against the replacement server. "Berl" gives exactly one place, with
 * its formatted name, time zone and latitude, and a one-letter query gives an empty list.
 */
package com.alvenix.helio.data.location.geocoding

import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.di.NetworkModule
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
class GeocodingDataSourceTest {

    private val graph = DataGraph()

    @After
    fun tearDown() = graph.close()

    @Test
    fun placesAreFoundByNameAndAOneLetterQueryFindsNothing() = runBlocking {
        val dataSource = GeocodingDataSource(NetworkModule.provideGeocodingApi(graph.client), graph.dispatchers)
        // single() fails unless exactly one place comes back.
        val berlin = dataSource.searchPlaces("Berl", "en").single()
        assertEquals("Berlin, Germany", berlin.formatLocation())
        assertEquals("Europe/Berlin", berlin.timezone)
        assertEquals(52.5, berlin.latitude, 0.1)
        // A one-letter query returns an empty list rather than throwing.
        assertTrue(dataSource.searchPlaces("B", "en").isEmpty())
    }
}
