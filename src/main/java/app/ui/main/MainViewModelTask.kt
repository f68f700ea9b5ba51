/*
 * Runs one of a fixed set of MainViewModel jobs in the view model's coroutine scope, picked by an
 * integer variant. launchTask builds a MainViewModelTask and launches it, and run then dispatches
 * on the variant; label is read only by variant 1. Variants 0, 1 and 6 to 11 finish after a single
 * step, while variants 2 to 5 collect a flow into _uiState until it ends or the scope is
 * cancelled. Any other variant loops, refreshing the weather display hourly. Each call launches
 * its own coroutine, so several variants can run at once.
 */
package app.ui.main

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import app.datastore.FlagMigration
import app.datastore.LineMigration
import app.datastore.WallpaperIdMigration
import app.location.RefreshLocationBlock
import com.alvenix.helio.R
import com.alvenix.helio.data.location.LocationRepositoryImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.main.MainViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.time.Duration.Companion.hours

/**
 * The default label of 0 matters only for variant 1, where it becomes the icon style.
 */
internal fun MainViewModel.launchTask(variant: Int, label: Int = 0) {
    MainViewModelTask(this, variant, label).launch()
}

private class MainViewModelTask(
    private val viewModel: MainViewModel,
    private val variant: Int,
    private val label: Int = 0,
) {
    fun launch() {
        viewModel.viewModelScope.launch { run() }
    }

    private suspend fun run() {
        with(viewModel) {
            when (variant) {
                0 -> {
                    // Apply the pending preference migrations in order
                    val preferences = appPreferences as AppPreferencesImpl
                    // The cast needs the concrete implementation to reach dataStore, and any other
                    // AppPreferences type throws ClassCastException. Each edit suspends until its
                    // write commits, so every later migration's transform receives the data as the
                    // earlier ones left it.
                    preferences.dataStore.edit(FlagMigration(2))
                    preferences.dataStore.edit(WallpaperIdMigration(preferences))
                    preferences.dataStore.edit(LineMigration(2))
                }
                1 -> {
                    // Sets the icon style straight from label, without reading preferences.
                    _uiState.update { s -> s.copy(iconStyle = label) }
                }
                2 -> {
                    // collect keeps suspending while the flow emits, so this coroutine stays alive
                    // and applies each new interval.
                    appPreferences.weatherRefreshInterval.collect { interval ->
                        refreshWeatherInterval(interval)
                    }
                }
                3 -> {
                    // Both this branch and variant 1 write iconStyle, so whichever update runs
                    // last wins.
                    appPreferences.darkIconsMode.collect { iconsMode ->
                        _uiState.update { s ->
                            s.copy(iconStyle = iconsMode)
                        }
                    }
                }
                4 -> {
                    appPreferences.lockscreenMessage.collect { msg ->
                        _uiState.update { s ->
                            s.copy(lockscreenMessage = msg)
                        }
                    }
                }
                5 -> {
                    // Each emission sets the new display and marks loading as SUCCESS in one
                    // update.
                    weatherRepository.weatherDisplay.collect { weatherDisplay ->
                        _uiState.update { s ->
                            s.copy(
                                weatherDisplay = weatherDisplay,
                                loadingState = LoadingState.SUCCESS,
                            )
                        }

                        // Without a current background there is no line to resolve, so this
                        // emission stops after the weather update, and the next emission checks
                        // again.
                        val background = currentBackground ?: return@collect
                        // This is a second, separate update, so observers can briefly see the new
                        // weather with the previous line.
                        _uiState.update { s ->
                            s.copy(line = resolveLineText(background))
                        }
                    }
                }
                6 -> {
                    appUpdateRepository.downloadUpdate()
                }
                7 -> {
                    appUpdateRepository.snoozeUpdate(24.hours)
                }
                8 -> {
                    // Open the system alarm list; a failure is reported as a snackbar
                    val intent = Intent("android.intent.action.SHOW_ALARMS")
                    // NEW_TASK is required whenever startActivity is called on a non-Activity
                    // Context, and the context here comes from openSystemAlarm.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // opened is true only when startActivity returns without throwing. Each caught
                    // exception is logged and yields false, and the broad Exception catch is last,
                    // so the two specific cases keep their own messages.
                    val opened = try {
                        openSystemAlarm.context.startActivity(intent)
                        true
                    } catch (e: ActivityNotFoundException) {
                        Timber.w("No activity handles AlarmClock.ACTION_SHOW_ALARMS: ${e.message}")
                        false
                    } catch (e: SecurityException) {
                        Timber.w(e, "SecurityException opening system alarm")
                        false
                    } catch (e: Exception) {
                        Timber.w(e, "Unexpected error opening system alarm")
                        false
                    }
                    if (opened) {
                        // The event is logged only after a successful start, both to the log and
                        // to analytics under the same name.
                        Timber.tag("Analytics").d("event %s%s", "tap_action_clock_triggered", "")
                        tapActionAnalytics.firebaseAnalytics.logEvent("tap_action_clock_triggered", null)
                    } else {
                        // On failure the user gets a snackbar event instead of the analytics
                        // event.
                        _uiEvents.send(
                            ShowSnackbarEvent(R.string.tap_action_alarm_unavailable),
                        )
                    }
                }
                9 -> {
                    val repository = locationRepository as LocationRepositoryImpl
                    // The cast is needed to reach the repository's dispatchers. The refresh runs
                    // on its IO dispatcher, and this coroutine waits for it to finish.
                    withContext(repository.dispatchers.io, RefreshLocationBlock(repository))
                }
                10 -> {
                    weatherRepository.retryWeather()
                }
                11 -> {
                    appUpdateRepository.clearCachedState()
                }
                else -> {
                    // Reached by any variant outside 0 to 11. The loop waits before refreshing, so
                    // the first refresh comes one hour (3,600,000 ms) after launch, and it stops
                    // only when the scope is cancelled.
                    while (true) {
                        // Refresh the weather display every hour
                        delay(3_600_000L)
                        refreshWeatherDisplay()
                    }
                }
            }
        }
    }
}
