/*
 * Checks that the about screen's view model reads the update-check switch and the last-check time
 * from the update preferences, and writes the switch back. The store is cleared and only the
 * last-check key is written. The switch therefore shows its default of on, while the time comes
 * straight from that key. Turning the switch off must then show in both the view model and the
 * stored enabled flag.
 */
package com.alvenix.helio.ui.settings.about

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.analytics.AppUpdateAnalytics
import app.update.UpdatePreferenceKeys
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker
import com.alvenix.helio.data.appupdate.NoOpAppUpdateRepository
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.ui.settings.awaitUntil
import com.alvenix.helio.util.time.SystemTimeProvider
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AboutViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun theUpdateSwitchAndTheLastCheckComeFromTheirOwnKeys() {
        val prefs = AppUpdatePreferencesImpl(DataModule.provideAppUpdateDataStore(context))
        runBlocking { prefs.dataStore.edit { it.clear(); it[UpdatePreferenceKeys.lastCheckKey] = 1_700_000_000_000L } }
        val vm = AboutViewModel(
            NoOpAppUpdateRepository(),
            prefs,
            GooglePlayAvailabilityChecker(context, GoogleApiAvailability.getInstance()),
            AppUpdateAnalytics { _, _ -> },
            SystemTimeProvider(),
        )
        // The last-check value starts as null and is awaited until the stored time arrives.
        awaitUntil { vm.lastCheckEpochMs.value != null }
        assertEquals(1_700_000_000_000L, vm.lastCheckEpochMs.value)
        assertEquals(true, vm.checkEnabled.value)

        vm.onToggleCheckEnabled(false)
        awaitUntil { !vm.checkEnabled.value }
        assertEquals(false, runBlocking { prefs.enabled.first() })
    }
}
