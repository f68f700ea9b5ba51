/*
 * Backs the About screen's update controls: it checks Google Play services once at construction,
 * mirrors stored update preferences as StateFlows, and forwards user actions to the update
 * repository and preference store. Toggling the check writes through a DataStore edit, a manual
 * check reports the repository's status to analytics, and install starts a flexible update for the
 * given Activity. All work runs in viewModelScope and is cancelled when the ViewModel is cleared.
 */
package com.alvenix.helio.ui.settings.about

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AppUpdateAnalytics
import com.google.android.gms.common.ConnectionResult
import com.alvenix.helio.data.appupdate.AppUpdatePreferences
import com.alvenix.helio.data.appupdate.GooglePlayAvailabilityChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.alvenix.helio.util.time.TimeProvider
import app.datastore.edit
import app.update.AppUpdateRepository
import app.update.SetUpdateCheckEnabled

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val repository: AppUpdateRepository,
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
     * update_check_enabled. Eagerly collects from construction until the ViewModel is cleared and
     * reads true until the first stored value arrives.
     */
    val checkEnabled: StateFlow<Boolean> =
        prefs.enabled
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * Exposed as the repository's own object, so its type and sharing behaviour are the
     * repository's.
     */
    val state = repository.state

    /**
     * Null until the first stored timestamp arrives; it is collected eagerly, like checkEnabled.
     */
    val lastCheckEpochMs: StateFlow<Long?> =
        prefs.lastCheckEpochMs
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun onToggleCheckEnabled(enabled: Boolean) {
        viewModelScope.launch { prefs.dataStore.edit(SetUpdateCheckEnabled(enabled, null)) }
    }

    fun onManualCheck() {
        viewModelScope.launch {
            // Tracking waits for collectUpdateStatus to return its result; if that call throws,
            // nothing is tracked.
            analytics.trackUpdateCheck(repository.collectUpdateStatus())
        }
    }

    fun onInstallNow(activity: Activity) {
        viewModelScope.launch { repository.startFlexibleUpdate(activity) }
    }
}
