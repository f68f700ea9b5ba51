/*
 * Builds the network-logging pipeline. Preferences feed a DiagnosticsEnabledState, whose
 * StateFlow<Boolean> is handed, together with a file-backed LogStore and a shared app scope, to
 * NetworkLogInterceptor. Log file work runs on a dedicated dispatcher with one thread.
 */
package com.alvenix.helio.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferences
import app.diagnostics.DiagnosticsEnabledState
import app.diagnostics.LogStore
import app.diagnostics.NetworkLogInterceptor
import app.diagnostics.NetworkLogStore
import app.diagnostics.diagnosticsDataStore
import java.io.File
import java.time.Clock
import java.util.concurrent.Executors
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

@Module
@InstallIn(SingletonComponent::class)
@Suppress("TooManyFunctions")
object DiagnosticsModule {

    /**
     * A single daemon thread serialises all log file work and does not keep the process alive when
     * other threads finish.
     */
    @Provides
    @Singleton
    fun provideIoDispatcher(): CoroutineDispatcher = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "network-log-io").apply { isDaemon = true }
    }.asCoroutineDispatcher()

    /**
     * The SupervisorJob means a failed child coroutine does not cancel the scope or its other
     * children.
     */
    @Provides
    @Singleton
    fun provideAppScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Provides
    @Singleton
    fun provideDataStore(@ApplicationContext ctx: Context): DataStore<Preferences> = ctx.diagnosticsDataStore

    @Provides
    @Singleton
    fun providePreferences(impl: DiagnosticsPreferencesImpl): DiagnosticsPreferences = impl

    @Provides
    @Singleton
    fun provideEnabledState(
        prefs: DiagnosticsPreferences,
        scope: CoroutineScope
    ): DiagnosticsEnabledState = DiagnosticsEnabledState(scope) { prefs.isEnabledFlow }

    @Provides
    @Singleton
    fun provideEnabledStateFlow(state: DiagnosticsEnabledState): StateFlow<Boolean> =
        state.enabledFlow

    /**
     * Logs are written under filesDir/network_logs and timestamped in the device's default zone.
     * The lambda gives the cache directory that createArchive writes the ZIP into.
     */
    @Provides
    @Singleton
    fun provideStore(
        @ApplicationContext ctx: Context,
        dispatcher: CoroutineDispatcher
    ): NetworkLogStore = LogStore(
        File(ctx.filesDir, "network_logs"),
        Clock.systemDefaultZone(),
        dispatcher
    ) { ctx.cacheDir }

    /**
     * The interceptor receives the same enabled flag, store and scope that the providers above
     * create.
     */
    @Provides
    @Singleton
    fun provideInterceptor(
        enabledStateFlow: StateFlow<Boolean>,
        store: NetworkLogStore,
        scope: CoroutineScope
    ): NetworkLogInterceptor =
        NetworkLogInterceptor(
            enabledStateFlow,
            store,
            scope
        )
}
