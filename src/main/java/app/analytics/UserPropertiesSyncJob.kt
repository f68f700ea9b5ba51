/*
 * Keeps one user property up to date by collecting a single preference flow from
 * UserPropertiesSync into a UserPropertiesEmitter. The body code picks both the source flow and
 * the emitter's integer argument. Every branch applies distinctUntilChanged, so the emitter
 * receives the first value and then only values that differ from the previous one.
 */
package app.analytics

import com.alvenix.helio.util.analytics.UserPropertiesSync
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Collects the preference flow selected by [body] into the matching user-property emitter. */
class UserPropertiesSyncJob(val upstream: UserPropertiesSync, val body: Int) {
    /**
     * Suspends until the chosen flow completes or the coroutine is cancelled.
     */
    suspend fun execute() {
        when (body) {
            // Mapping to a single field before distinctUntilChanged keeps unrelated screen-care
            // changes out. For example, toggling blackNightBackground sends nothing down this
            // branch.
            0 -> upstream.appPreferences.screenCarePrefs.map { it.pixelShiftEnabled }.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 1))
            1 -> upstream.appPreferences.screenCarePrefs.map { it.blackNightBackground }.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 2))
            2 -> upstream.appUpdatePreferences.enabled.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 3))
            // The emitter argument is not the body code: body 3 passes 0, while bodies 0–2 pass
            // 1–3.
            3 -> upstream.appPreferences.iconStyle.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 0))
            4 -> upstream.appPreferences.timeFormat.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 4))
            5 -> upstream.appPreferences.temperatureUnit.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 5))
            6 -> upstream.appPreferences.measurementSystem.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 6))
            7 -> upstream.appPreferences.screenOrientation.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 7))
            8 -> upstream.appPreferences.locationType.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 8))
            9 -> upstream.appPreferences.launchOnBoot.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 9))
            // Any body above 10, or a negative one, reaches the else branch. That branch merges
            // autoDimEnabled and autoDimMode into one AutoDimState and compares it with equals, so
            // a change in either field emits.
            10 -> upstream.appPreferences.tapActionsEnabled.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 10))
            else -> upstream.appPreferences.screenCarePrefs.map { AutoDimState.from(it.autoDimEnabled, it.autoDimMode) }.distinctUntilChanged().collect(UserPropertiesEmitter(upstream, 11))
        }
    }
}
