/*
 * Checks that starting HelioFrameApplication under Robolectric runs its startup work. The test
 * expects a CrashlyticsTree planted in Timber, the network logging state initialised and the form
 * factor user property set. It also waits for the preferences split to finish in the background.
 */
package com.alvenix.helio

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.core.CrashlyticsTree
import app.datastore.appDataStore
import com.alvenix.helio.di.DiagnosticsBootstrapEntryPoint
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class HelioFrameApplicationTest {

    @Test
    fun startRunsTheStartupWork() {
        // Robolectric has already created the application and run its onCreate before the test
        // body, so the checks only read its results.
        val app = ApplicationProvider.getApplicationContext<HelioFrameApplication>()

        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        assertTrue(EntryPointAccessors.fromApplication(app, DiagnosticsBootstrapEntryPoint::class.java).networkLoggingEnabledState().initialized)
        // Robolectric's default configuration is expected to be reported as a phone.
        assertEquals("phone", FirebaseAnalytics.getInstance(app).userProperties["device_form_factor"])
        // The preferences split runs in the background and marks app_preferences when done.
        runBlocking { withTimeout(5_000) { app.appDataStore.data.first { it[booleanPreferencesKey("prefs_split_v1_migrated")] == true } } }
    }
}
