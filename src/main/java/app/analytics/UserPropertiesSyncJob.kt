package app.analytics

import com.alvenix.helio.data.appupdate.AppUpdatePreferencesImpl
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.util.analytics.UserPropertiesSync
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects the preference flow selected by [body] into the matching user-property emitter. */
class UserPropertiesSyncJob(val upstream: UserPropertiesSync, val body: Int) {
    /**
     * Suspends until the chosen flow completes or the coroutine is cancelled. Each cast throws
     * ClassCastException if the preferences are not the Impl classes.
     */
    suspend fun execute() {
        when (body) {
            // distinctUntilChanged drops consecutive equal values, so the emitter runs only when
            // the value actually changes.
            0 -> PreferenceFlowMapper((upstream.appPreferences as AppPreferencesImpl).preferenceFlow, 0).distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 1))
            1 -> PreferenceFlowMapper((upstream.appPreferences as AppPreferencesImpl).preferenceFlow, 1).distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 2))
            2 -> (upstream.appUpdatePreferences as AppUpdatePreferencesImpl).updateFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 3))
            // Emitter indices do not follow [body]: body 3 uses emitter 0, bodies 0..2 use 1..3,
            // and any body above 10 or below 0 uses emitter 11.
            3 -> (upstream.appPreferences as AppPreferencesImpl).secondFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 0))
            4 -> (upstream.appPreferences as AppPreferencesImpl).updatePolicyFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 4))
            5 -> (upstream.appPreferences as AppPreferencesImpl).fifthFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 5))
            6 -> (upstream.appPreferences as AppPreferencesImpl).thirdFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 6))
            7 -> (upstream.appPreferences as AppPreferencesImpl).fourthFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 7))
            8 -> (upstream.appPreferences as AppPreferencesImpl).sixthFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 8))
            9 -> (upstream.appPreferences as AppPreferencesImpl).seventhFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 9))
            10 -> (upstream.appPreferences as AppPreferencesImpl).eighthFlow.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 10))
            else -> PreferenceFlowMapper((upstream.appPreferences as AppPreferencesImpl).preferenceFlow, 2).distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 11))
        }
    }
}
