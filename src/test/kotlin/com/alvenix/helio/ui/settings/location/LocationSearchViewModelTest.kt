/*
 * Runs location search against a local ReplacementServer and checks what picking a place, short
 * queries and leaving without a pick do to the location settings. setUp starts the server, points
 * the base-URL system property at it, clears the app DataStore, and builds the geocoding source
 * and the view model. tearDown clears the property and stops the server. Each test then drives the
 * view model and either waits on its state flows or reads the preferences back.
 */
package com.alvenix.helio.ui.settings.location

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.alvenix.helio.data.location.geocoding.GeocodingDataSource
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.di.DispatcherProvider
import com.alvenix.helio.di.NetworkModule
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.domain.models.LocationType
import com.alvenix.helio.domain.models.ManualLocation
import com.alvenix.helio.ui.settings.awaitUntil
import com.alvenix.helio.ui.settings.idleMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.ReplacementServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocationSearchViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ReplacementServer
    private lateinit var prefs: AppPreferencesImpl
    private lateinit var vm: LocationSearchViewModel

    @Before
    fun setUp() {
        server = ReplacementServer.start(0)
        // The property is set before the geocoding API is built below, and tearDown clears it so
        // it does not carry into later tests.
        System.setProperty("helio.api.baseUrl", server.baseUrl())
        val store = DataModule.provideAppDataStore(context)
        runBlocking { store.edit { it.clear() } }
        prefs = AppPreferencesImpl(context, store)
        val geocoding = GeocodingDataSource(
            NetworkModule.provideGeocodingApi(OkHttpClient()),
            DispatcherProvider(Dispatchers.IO, Dispatchers.Main, Dispatchers.Default),
        )
        vm = LocationSearchViewModel(prefs, geocoding)
    }

    @After
    fun tearDown() {
        System.clearProperty("helio.api.baseUrl")
        server.stop()
    }

    @Test
    fun aSearchedPlaceTappedBecomesTheManualLocation() = runBlocking {
        vm.searchPlaces("Zurich", "en")
        // A full name is expected to return at least one place, and the first result must carry
        // that name.
        awaitUntil { vm.searchResults.value.isNotEmpty() }
        val zurich = vm.searchResults.value.first()
        assertEquals("Zurich", zurich.name)

        vm.onLocationSelected(zurich)
        awaitUntil { vm.locationType.value == LocationType.MANUAL }
        assertEquals(LocationType.MANUAL, prefs.locationType.first())
        // The stored city name must be the place's formatted location, and the latitude must match
        // to within 1e-6.
        assertEquals(zurich.formatLocation(), prefs.manualLocation.first()?.cityName)
        assertEquals(zurich.latitude, prefs.manualLocation.first()!!.coordinates.latitude, 1e-6)
    }

    @Test
    fun anEmptyOrOneLetterQueryGivesNoResults() {
        vm.searchPlaces("Zurich", "en")
        awaitUntil { vm.searchResults.value.isNotEmpty() }
        vm.searchPlaces("Z", "en")
        // No wait is needed: a one-letter query must empty the results at once, dropping the
        // earlier hits.
        assertTrue(vm.searchResults.value.isEmpty())
        vm.searchPlaces("", "en")
        // idleMain gives any background search time to post a result before the empty query is
        // checked.
        idleMain()
        assertTrue(vm.searchResults.value.isEmpty())
    }

    @Test
    fun leavingWithoutAPickRevertsToAutoOnlyWhenNoPlaceIsStored() = runBlocking {
        prefs.setLocationType(LocationType.MANUAL)
        awaitUntil { vm.locationType.value == LocationType.MANUAL }
        // With MANUAL set but no place stored, cancelling must revert the type to AUTO.
        vm.onCancelled()
        awaitUntil { vm.locationType.value == LocationType.AUTO }

        prefs.saveManualLocation(ManualLocation("Oslo", Coordinates(59.9, 10.7)))
        prefs.setLocationType(LocationType.MANUAL)
        awaitUntil { vm.locationType.value == LocationType.MANUAL && vm.manualLocation.value != null }
        vm.onCancelled()
        // With a place stored, cancelling must leave MANUAL in place; idleMain gives any revert
        // time to show before the check.
        idleMain()
        assertEquals(LocationType.MANUAL, prefs.locationType.first())
    }
}
