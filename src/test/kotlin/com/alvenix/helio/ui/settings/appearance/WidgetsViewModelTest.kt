/*
 * Checks that widget toggles set through the widgets view model reach the widget DataStore and
 * come back into its state. The air-quality repository used here reports no data and no support.
 * The store is cleared first, so the sun-on-clock toggle is awaited at its default of on before
 * anything is changed.
 */
package com.alvenix.helio.ui.settings.appearance

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import airquality.AirQualityRepository
import com.alvenix.helio.data.preferences.WidgetPreferencesImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.domain.models.AirQualityData
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.ui.settings.awaitUntil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WidgetsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * refresh does nothing, so airQuality stays null and isSupported stays false for the whole
     * test.
     */
    private val noAirQuality = object : AirQualityRepository {
        override val airQuality = MutableStateFlow<AirQualityData?>(null)
        override val isSupported = MutableStateFlow<Boolean?>(false)
        override suspend fun refresh(coordinates: Coordinates) = Unit
    }

    @Test
    fun aWidgetToggleReachesTheStoreAndComesBack() = runBlocking {
        val store = DataModule.provideWidgetDataStore(context).also { s -> s.edit { it.clear() } }
        val prefs = WidgetPreferencesImpl(store)
        val vm = WidgetsViewModel(prefs, noAirQuality)
        awaitUntil { vm.sunOnClockCard.value }

        vm.onSunOnClockCardChanged(false)
        vm.onWindSpeedUnitChanged(true)
        awaitUntil { !vm.sunOnClockCard.value && vm.windSpeedUnit.value }

        assertEquals(false, prefs.isSunOnClockCardEnabled.first())
        assertEquals(true, prefs.isWindSpeedUnitEnabled.first())
        // The region flag is expected to follow the repository's isSupported value of false.
        assertEquals(false, vm.isAqiRegionSupported.value)
    }
}
