/*
 * Exercises the diagnostics view model over a real log store in the app's files directory:
 * listing, sharing, clearing, and deleting logs when logging is switched off. Each test first
 * wipes the diagnostics preferences and writes two log entries. It then builds the view model with
 * an eagerly started enabled flow and waits until both files are listed. Sharing goes through
 * ScreenAction, and the send intent wrapped in the started activity is read back from the
 * Robolectric application shadow.
 */
package com.alvenix.helio.ui.diagnostics

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.diagnostics.LogStore
import app.diagnostics.NetworkLogEntry
import app.screens.ActionCallbacks
import app.screens.ScreenAction
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl
import com.alvenix.helio.di.DiagnosticsModule
import com.alvenix.helio.ui.settings.awaitUntil
import java.io.File
import java.time.Clock
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiagnosticsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = DiagnosticsPreferencesImpl(DiagnosticsModule.provideDataStore(context))
    private val logDir = File(context.filesDir, "network_logs")
    private val store = LogStore(logDir, Clock.system(ZoneOffset.UTC), Dispatchers.IO) { context.cacheDir }

    // Two days of logs are written before the view model (which lists them at once) exists.
    private fun viewModelOverTwoLogs(): DiagnosticsViewModel {
        runBlocking {
            // Clearing first means the enabled flow starts from what the preferences report with
            // nothing stored, not from a value written earlier.
            prefs.dataStore.edit { it.clear() }
            listOf("2026-01-02T10:00:00Z", "2026-01-03T10:00:00Z").forEach {
                store.runExclusive(NetworkLogEntry(it, "GET", "127.0.0.1", "/v1/forecast", null, 200, 12, 2, "{}", false, null))
            }
        }
        // Eager sharing with false as the initial value gives the view model a state flow that is
        // already live before anything collects it.
        val enabled = prefs.isEnabledFlow.stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.Eagerly, false)
        return DiagnosticsViewModel(prefs, store, enabled).also { vm -> awaitUntil { vm.files.value.size == 2 } }
    }

    @Test
    fun logsAreListedSharedAndCleared() {
        val vm = viewModelOverTwoLogs()
        val application = shadowOf(context as Application)

        // Index 0 and the first listed file select the share action, which is expected to start an
        // activity whose wrapped send intent carries that file's name as subject.
        ScreenAction(CoroutineScope(Dispatchers.Default), vm, vm.files.value.first(), ActionCallbacks(context), 0).invoke()
        awaitUntil { application.peekNextStartedActivity() != null }
        val send = application.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/json", send.type)
        assertEquals(vm.files.value.first().name, send.getStringExtra(Intent.EXTRA_SUBJECT))

        vm.clearAllLogFiles()
        awaitUntil { vm.files.value.isEmpty() }
        // listFiles returns null when the directory is gone, so isNullOrEmpty accepts both a
        // deleted and an emptied directory.
        assertTrue(logDir.listFiles().isNullOrEmpty())
    }

    @Test
    fun turningLoggingOffDeletesTheLogs() {
        val vm = viewModelOverTwoLogs()
        vm.setLoggingEnabled(true)
        awaitUntil { vm.loggingEnabled.value }
        // Turning logging on must leave the two existing files in place; only turning it off
        // removes them.
        assertEquals(2, vm.files.value.size)
        vm.setLoggingEnabled(false)
        awaitUntil { !vm.loggingEnabled.value && vm.files.value.isEmpty() }
        assertTrue(logDir.listFiles().isNullOrEmpty())
    }
}
