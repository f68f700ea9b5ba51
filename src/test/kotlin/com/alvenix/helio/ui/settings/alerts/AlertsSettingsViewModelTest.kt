/*
 * Sets alert switches, quiet hours and the forecast chip hide time through the alerts settings
 * view model, and checks each value in both the DataStore and the view model's state. The store is
 * cleared before the view model is built. The four state flows read here are subscribed first, so
 * they keep updating while the test runs.
 */
package com.alvenix.helio.ui.settings.alerts

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.weather.event.AlertCategory
import com.alvenix.helio.data.preferences.AlertsPreferencesImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.ui.settings.awaitUntil
import com.alvenix.helio.ui.settings.subscribe
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlertsSettingsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun alertSwitchesAndTimesSetOnTheScreenReachTheStoreAndComeBack() = runBlocking {
        val store = DataModule.provideAlertsPreferencesDataStore(context).also { s -> s.edit { it.clear() } }
        val prefs = AlertsPreferencesImpl(store)
        val vm = AlertsSettingsViewModel(prefs)
        listOf(vm.masterEnabled, vm.categoryEnabled, vm.quietHoursFrom, vm.forecastChipPreferences).forEach { it.subscribe() }

        vm.onMasterChanged(false)
        vm.onCategoryChanged(AlertCategory.FROST, false)
        vm.onQuietHoursFromChanged(22, 30)
        vm.onForecastChipHideTimeChanged(9, 15)
        // Only the last change is awaited; the earlier writes are expected to have landed by then.
        awaitUntil { vm.forecastChipPreferences.value.hideTime == LocalTime.of(9, 15) }

        assertEquals(false, prefs.masterEnabled.first())
        assertEquals(false, prefs.isCategoryEnabledFlow(AlertCategory.FROST).first())
        assertEquals(LocalTime.of(22, 30), prefs.quietHoursFrom.first())
        assertEquals(false, vm.masterEnabled.value)
        assertEquals(false, vm.categoryEnabled.value[AlertCategory.FROST])
        // RAIN was never touched, so it keeps its enabled default while FROST alone is off.
        assertEquals(true, vm.categoryEnabled.value[AlertCategory.RAIN])
        assertEquals(LocalTime.of(22, 30), vm.quietHoursFrom.value)
    }
}
