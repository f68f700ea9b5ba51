/*
 * Writes or watches preference flags for three callers through one task class chosen by variant.
 * Each entry point builds a PreferenceSyncTask with its variant number, itself as target and the
 * enabled value, then launches it in its own scope, either viewModelScope or lifecycleScope. run
 * casts target back to the type that variant expects, so a mismatched variant and target throws
 * ClassCastException.
 */
package app.ui.main

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.core.FirebaseCollectionToggle
import app.datastore.FlagPreferenceWriter
import app.datastore.FlagUpdate
import app.update.SetUpdateCheckEnabled
import com.alvenix.helio.MainActivity
import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.ui.main.MainViewModel
import com.alvenix.helio.ui.settings.about.AboutViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

internal fun MainViewModel.onUpdateCheckEnabledChanged(enabled: Boolean) {
    PreferenceSyncTask(0, this, enabled).launch(viewModelScope)
}

internal fun MainActivity.onFirebaseCollectionChanged(enabled: Boolean) {
    PreferenceSyncTask(1, this, enabled).launch(lifecycleScope)
}

internal fun AboutViewModel.onUpdateCheckToggled(enabled: Boolean) {
    PreferenceSyncTask(2, this, enabled).launch(viewModelScope)
}

private class PreferenceSyncTask(
    private val variant: Int,
    private val target: Any,
    private val enabled: Boolean,
) {
    fun launch(scope: CoroutineScope) {
        scope.launch { run() }
    }

    private suspend fun run() {
        when (variant) {
            0 -> {
                val appPreferences = (target as MainViewModel).appPreferences as AppPreferencesImpl
                // FlagPreferenceWriter(true) is written only when enabling, while FlagUpdate(2) is
                // applied afterwards in both cases.
                if (enabled) {
                    appPreferences.dataStore.edit(FlagPreferenceWriter(true))
                }
                appPreferences.dataStore.edit(FlagUpdate(2))
            }
            // Keeps collecting until the flow ends or lifecycleScope is cancelled. Only values
            // that differ from the previous one reach FirebaseCollectionToggle, which holds the
            // enabled value captured at launch.
            1 -> (target as MainActivity).appPreferences.collectSessionData
                .distinctUntilChanged()
                .collect(FirebaseCollectionToggle(enabled))
            else -> ((target as AboutViewModel).prefs as AppUpdatePreferencesImpl)
                .dataStore.edit(SetUpdateCheckEnabled(enabled))
        }
    }
}
