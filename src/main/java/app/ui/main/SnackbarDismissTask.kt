/*
 * When the update snackbar is swiped away, logs the dismissal with the downloaded version code,
 * then asks the update repository to check again with a 24-hour argument, all in the view model's
 * scope.
 */
package app.ui.main

import androidx.lifecycle.viewModelScope
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.ui.main.MainViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.time.Duration.Companion.hours

internal fun MainViewModel.dismissUpdateSnackbar() {
    SnackbarDismissTask(this).launch()
}

private class SnackbarDismissTask(private val viewModel: MainViewModel) {
    fun launch() {
        viewModel.viewModelScope.launch { run() }
    }

    private suspend fun run() {
        // A missing value or any read failure becomes 0, so the analytics call always runs.
        // Cancellation is rethrown so that the coroutine still stops.
        val versionCode = try {
            (viewModel.appUpdatePreferences as AppUpdatePreferencesImpl)
                .downloadedVersionCode.firstOrNull() ?: 0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Failed to read downloadedVersionCode from DataStore")
            0
        }
        viewModel.appUpdateAnalytics.logUpdateDismissed(versionCode, "snackbar_swipe")
        // Runs only after the dismissal has been logged.
        viewModel.appUpdateRepository.checkForUpdate(24.hours)
    }
}
