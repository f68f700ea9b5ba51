/*
 * Checks that DiagnosticsPreferencesImpl's logging switch reads false on an empty store and true
 * once setEnabled(true) is written.
 */
package com.alvenix.helio.data.diagnostics

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.diagnostics.diagnosticsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiagnosticsPreferencesImplTest {

    @Test
    fun loggingSwitchStartsOffAndComesBackAsWritten() = runBlocking {
        val context: Context = ApplicationProvider.getApplicationContext()
        val prefs = DiagnosticsPreferencesImpl(context.diagnosticsDataStore)
        // The store is cleared first, so a value left by an earlier test cannot decide the default
        // check.
        prefs.dataStore.edit { it.clear() }
        assertEquals(false, prefs.isEnabledFlow.first())
        prefs.setEnabled(true)
        assertEquals(true, prefs.isEnabledFlow.first())
    }
}
