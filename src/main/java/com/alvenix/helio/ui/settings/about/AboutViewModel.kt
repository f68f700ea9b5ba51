package com.alvenix.helio.ui.settings.about

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AppUpdateAnalytics
import com.google.android.gms.common.ConnectionResult
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.util.time.TimeProvider
import app.update.AppUpdateManager
import update.AppUpdatePreferences

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val repository: AppUpdateManager,
    private val prefs: AppUpdatePreferences,
    checker: GooglePlayAvailabilityChecker,
    private val analytics: AppUpdateAnalytics,
    private val timeProvider: TimeProvider
) : ViewModel() {

    // The updates section is only offered when Google Play services are available.
    val updatesSectionVisible: Boolean =
        checker.googleApiAvailability
            .isGooglePlayServicesAvailable(checker.context) ==
                ConnectionResult.SUCCESS

    /**
     * Eagerly collects from construction until the ViewModel is cleared and reads true until the
     * first stored value arrives. The cast requires prefs to be an AppUpdatePreferencesImpl; any
     * other binding throws ClassCastException at construction.
     */
    val checkEnabled: StateFlow<Boolean> =
        (prefs as AppUpdatePreferencesImpl).updatePolicyFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    val state = repository.state

    /**
     * Null until the first stored value arrives, so consumers must handle a missing timestamp.
     */
    val lastCheckEpochMs: StateFlow<Long?> =
        (prefs as AppUpdatePreferencesImpl)
            .downloadOnWifiFlow
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onToggleCheckEnabled(enabled: Boolean) {
        viewModelScope.launch { repository.setCheckEnabled(enabled) }
    }

    fun onManualCheck() {
        viewModelScope.launch {
            repository.check(force = true)
        }
    }

    /**
     * The activity is only passed through to the repository, and the launch is cancelled if the
     * ViewModel is cleared first.
     */
    fun onInstallNow(activity: Activity) {
        viewModelScope.launch { repository.startFlexibleDownload(activity) }
    }
}
