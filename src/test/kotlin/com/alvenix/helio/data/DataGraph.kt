/*
 * Builds the app's data layer by hand for Robolectric tests, calling the same module providers in
 * dependency order, and points it at a local replacement server. Construction starts the server
 * and sets the base URL property before any test builds an API from the shared client. Tests take
 * the client, dispatchers, scope and preference stores from here to assemble the class under test.
 * close() must run after each test: it stops the server, clears the property and cancels the
 * shared scope.
 */
package com.alvenix.helio.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.preferences.LocationPreferencesImpl
import com.alvenix.helio.data.preferences.WeatherPreferencesImpl
import com.alvenix.helio.di.DataModule
import com.alvenix.helio.di.DiagnosticsModule
import com.alvenix.helio.di.DispatcherProvider
import com.alvenix.helio.di.NetworkModule
import com.alvenix.helio.domain.models.Coordinates
import com.alvenix.helio.util.network.NetworkMonitor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import server.ReplacementServer

/**
 * The data layer joined as SwitchingProvider joins it (DiagnosticsModule, NetworkModule,
 * DataModule), with helio.api.baseUrl pointing at the replacement server (stubs/) on a free port.
 */
class DataGraph(dispatcher: CoroutineDispatcher = Dispatchers.IO) {
    val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Port 0 lets the server pick a free port. The property is set as soon as the server is up, so
     * every API built later from client resolves to it. It is a var because restartServer replaces
     * the server.
     */
    var server: ReplacementServer = ReplacementServer.start(0).also { System.setProperty("helio.api.baseUrl", it.baseUrl()) }
    /**
     * One scope is shared by enabledState, the logging interceptor and repositories that tests
     * build from this graph; close() cancels it, which stops all of them together.
     */
    val scope = DiagnosticsModule.provideAppScope()
    /**
     * The one dispatcher fills every slot, so work a repository moves to any of them runs on the
     * dispatcher given, which is Dispatchers.IO by default.
     */
    val dispatchers = DispatcherProvider(dispatcher, dispatcher, dispatcher)
    val diagnostics = DiagnosticsModule.providePreferences(DiagnosticsPreferencesImpl(DiagnosticsModule.provideDataStore(context)))
    /**
     * enabledState is started before its flow is handed to the interceptor on the client below.
     */
    val enabledState = DiagnosticsModule.provideEnabledState(diagnostics, scope).also { it.start() }
    /**
     * The log store takes DiagnosticsModule's own IO dispatcher, not the constructor's dispatcher.
     */
    val logStore = DiagnosticsModule.provideStore(context, DiagnosticsModule.provideIoDispatcher())
    /**
     * Every API built from this client goes through the diagnostics interceptor, which writes to
     * logStore on scope.
     */
    val client = NetworkModule.provideOkHttpClient(
        context,
        DiagnosticsModule.provideInterceptor(DiagnosticsModule.provideEnabledStateFlow(enabledState), logStore, scope),
    )
    val appPreferences = AppPreferencesImpl(context, DataModule.provideAppDataStore(context))
    val weatherPreferences = WeatherPreferencesImpl(context, DataModule.provideGson())
    val locationPreferences = LocationPreferencesImpl(context)
    val networkMonitor = NetworkMonitor(context)

    /** Starts the server again on the port it had. */
    fun restartServer() {
        // Reusing the old port keeps the base URL property and the clients already built valid, so
        // the property is not set again.
        server = ReplacementServer.start(server.port())
    }

    fun close() {
        // Stopping the server first means nothing new reaches it while the property is cleared and
        // the scope is cancelled.
        server.stop()
        System.clearProperty("helio.api.baseUrl")
        scope.cancel()
    }

    companion object {
        val BERLIN = Coordinates(52.52, 13.405)
        val SYDNEY = Coordinates(-33.8688, 151.2093)
    }
}
