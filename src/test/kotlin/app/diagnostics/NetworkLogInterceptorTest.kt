/*
 * Checks that the network logging interceptor writes one line per HTTP call only while diagnostics
 * are switched on. A geocoding data source is built on the graph's shared client, so its calls
 * pass through the interceptor and land in the graph's LogStore. The test counts records across
 * all log files, first with logging on and then after switching it off.
 */
package app.diagnostics

import com.alvenix.helio.data.DataGraph
import com.alvenix.helio.data.location.geocoding.GeocodingDataSource
import com.alvenix.helio.di.NetworkModule
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkLogInterceptorTest {

    private val graph = DataGraph()

    @After
    fun tearDown() = graph.close()

    /**
     * Sums records over every log file, so a write that landed in a second file still counts.
     */
    private suspend fun loggedLines() = graph.logStore.listEntries().sumOf { it.recordCount }

    @Test
    fun eachCallWritesOneLogLineWhileDiagnosticsAreOn() = runBlocking {
        val search = GeocodingDataSource(NetworkModule.provideGeocodingApi(graph.client), graph.dispatchers)
        graph.diagnostics.setEnabled(true)
        // Waits for the enabled flag to reach the shared state before calling, so the first search
        // is already logged.
        graph.enabledState.enabledFlow.first { it }
        search.searchPlaces("Berlin", "en")
        search.searchPlaces("Zurich", "en")
        // Log lines may land after the calls return, so this polls every 20 ms for up to 5 s.
        withTimeout(5_000) { while (loggedLines() < 2) delay(20) }
        val line = graph.logStore.logFile(graph.logStore.listEntries().single().name).readLines().last()
        assertTrue(line, line.contains("\"path\":\"/v1/search\"") && line.contains("\"status\":200"))

        graph.diagnostics.setEnabled(false)
        graph.enabledState.enabledFlow.first { !it }
        search.searchPlaces("Tokyo", "en")
        // With logging off there is nothing to wait for, so a fixed pause gives any stray write
        // time to land before the count is checked.
        delay(200)
        assertEquals(2, loggedLines())
    }
}
