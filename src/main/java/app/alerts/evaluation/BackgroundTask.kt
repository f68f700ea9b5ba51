/*
 * Runs one of several suspending jobs chosen by an integer kind, and each job casts the same
 * untyped target to the type it expects. Most jobs return Unit, kind 11 returns whatever
 * fetchStatus yields, and kind 2 loops until its coroutine is cancelled. The collection jobs
 * suspend for as long as their flow keeps emitting, so the caller's coroutine bounds how long they
 * run. A target of the wrong type fails with a ClassCastException at the cast.
 */
package app.alerts.evaluation

import androidx.compose.runtime.MutableState
import app.ui.effects.ForwardingCollector
import app.analytics.ScreenCarePrefsMapper
import com.alvenix.helio.data.alerts.AlertsStateStoreImpl
import com.alvenix.helio.data.location.LocationRepositoryImpl
import com.alvenix.helio.data.preferences.PrefsSplitMigration
import com.alvenix.helio.data.wallpaper.WallpaperHousekeeper
import com.alvenix.helio.data.weather.WeatherRepositoryImpl
import com.alvenix.helio.domain.usecases.AppendTemperatureHistoryUseCase
import com.alvenix.helio.domain.usecases.EvaluateWeatherAlertsUseCase
import com.alvenix.helio.ui.settings.about.AboutViewModel
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import app.diagnostics.DiagnosticsEnabledState
import app.diagnostics.LogStore
import u.SliderStateHolder
import app.location.NetworkReconnectCollector
import measurement.MeasurementImpl
import app.data.weather.WeatherReconnectCollector

/** Coroutine bodies launched by several components; [kind] selects the body that runs against [target]. */
class BackgroundTask(
    private val kind: Int,
    private val target: Any,
) {
    // Retention in days for the log cleanup body (kind 5)
    private var retainDays = 0

    /**
     * Only this constructor sets retainDays, and it fixes kind to 5; building kind 5 through the
     * primary constructor leaves retainDays at 0.
     */
    constructor(retainDays: Int, logStore: LogStore) : this(5, logStore) {
        this.retainDays = retainDays
    }

    /**
     * Covers the casts to MutableState<Boolean> and to a suspend lambda, whose generic types
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0 -> {
            val useCase = target as AppendTemperatureHistoryUseCase
            (useCase.weatherRepository as WeatherRepositoryImpl).weatherFlow
                .collect(ScreenCarePrefsMapper(TaskCollector(useCase, 0), 19))
            Unit
        }
        1 -> {
            val useCase = target as EvaluateWeatherAlertsUseCase
            // Takes only the first emission of the episodes flow, so this job ends after one read
            // and does not follow later changes.
            val episodes = (useCase.alertsStateStore as AlertsStateStoreImpl).episodesFlow.first()
            // Replaces the whole set rather than adding to it, and episodes that share a signature
            // collapse into one entry.
            useCase.activeSignatures.set(episodes.values.map { it.alert.signature() }.toSet())
            Unit
        }
        2 -> {
            // Toggles the flag once per second, forever
            val state = target as MutableState<Boolean>
            // delay is cancellable, so cancelling the owning coroutine is the only way this loop
            // ends.
            while (true) {
                delay(1000L)
                state.value = !state.value
            }
        }
        3 -> {
            val migration = target as PrefsSplitMigration
            migration.migrate()
            Unit
        }
        4 -> {
            val model = target as AboutViewModel
            val availability = model.repository.checkUpdateAvailability()
            model.analytics.logUpdateAvailability(availability)
            Unit
        }
        5 -> {
            // Deletes log files that are not newer than the retention cutoff or whose name is not a date
            val logStore = target as LogStore
            // Example: with retainDays 7 the cutoff is seven days before today in the store's
            // zone, so a file dated on the cutoff is deleted and one dated the next day is kept.
            // With retainDays 0 the cutoff is today, so today's file is deleted as well.
            val cutoff = LocalDate.now(logStore.zone).minusDays(retainDays.toLong())
            // listFiles returns null when the directory is missing or cannot be listed, and then
            // nothing is deleted.
            val files = logStore.directory.listFiles()
            if (files != null) {
                for (file in files) {
                    // The name is parsed as an ISO date after a .jsonl suffix is dropped; with any
                    // other suffix the parse fails and the file counts as undated.
                    val date = runCatching { LocalDate.parse(file.name.removeSuffix(".jsonl")) }.getOrNull()
                    if (date == null || !date.isAfter(cutoff)) {
                        file.delete()
                    }
                }
            }
            Unit
        }
        6 -> {
            val store = target as DiagnosticsEnabledState
            store.flowProvider().collect(TaskCollector(store, 1))
            Unit
        }
        7 -> {
            val holder = target as SliderStateHolder
            holder.settle()
            Unit
        }
        8 -> {
            // The block's own result is discarded, so this kind returns Unit like the others.
            val block = target as suspend () -> Any?
            block()
            Unit
        }
        9 -> {
            (target as Flow<*>).collect()
            Unit
        }
        10 -> {
            val impl = target as LocationRepositoryImpl
            impl.networkMonitor.isOnline
                .collect(ForwardingCollector(8, NetworkReconnectCollector(impl), impl))
            Unit
        }
        // Only kind that hands a value back to the caller: the result of fetchStatus.
        11 -> (target as MeasurementImpl).manager.fetchStatus()
        12 -> {
            val housekeeper = target as WallpaperHousekeeper
            housekeeper.pruneStale()
            housekeeper.pruneExcess()
            Unit
        }
        else -> {
            // Every kind not matched above, negative values included, ends up here and must carry
            // a WeatherRepositoryImpl.
            val impl = target as WeatherRepositoryImpl
            impl.networkMonitor.isOnline
                .collect(ForwardingCollector(10, WeatherReconnectCollector(impl), impl))
            Unit
        }
    }
}
