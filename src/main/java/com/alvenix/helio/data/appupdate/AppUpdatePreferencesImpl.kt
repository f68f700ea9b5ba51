/*
 * Exposes stored app-update state as read-only flows, each mapping the same DataStore preferences
 * snapshot to one key from UpdatePreferenceKeys. Every flow re-emits whenever any preference in
 * the store changes, so collectors may see repeated equal values. Nothing in this class writes to
 * the store.
 */
package com.alvenix.helio.data.appupdate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.update.UpdatePreferenceKeys
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class AppUpdatePreferencesImpl @Inject constructor(
    override val dataStore: DataStore<Preferences>,
) : AppUpdatePreferences {

    /**
     * An unset key reads as true, so update checks stay on until the key is stored as false.
     */
    override val enabled: Flow<Boolean> =
        dataStore.data.map { it[UpdatePreferenceKeys.updateCheckEnabledKey] ?: true }

    /**
     * Reads the downloaded-at key, so a non-null value is a timestamp, not a version or an update
     * object.
     */
    override val pendingUpdate: Flow<Long?> =
        dataStore.data.map { it[UpdatePreferenceKeys.downloadedAtKey] }

    override val targetVersionCode: Flow<Int?> =
        dataStore.data.map { it[UpdatePreferenceKeys.downloadedVersionCodeKey] }

    override val snoozedUntilMs: Flow<Long?> =
        dataStore.data.map { it[UpdatePreferenceKeys.snoozedUntilKey] }

    override val lastCheckEpochMs: Flow<Long?> =
        dataStore.data.map { it[UpdatePreferenceKeys.lastCheckKey] }

    override val availableSinceEpochMs: Flow<Long?> =
        dataStore.data.map { it[UpdatePreferenceKeys.availableSinceKey] }

    override val availableVersionCode: Flow<Int?> =
        dataStore.data.map { it[UpdatePreferenceKeys.lastSeenAvailableVersionKey] }

    /**
     * An unset key reads as 0, unlike the other values, which stay null.
     */
    override val bannerSwipeCount: Flow<Int> =
        dataStore.data.map { it[UpdatePreferenceKeys.availableSnoozeCountKey] ?: 0 }

    override val bannerSnoozedUntilMs: Flow<Long?> =
        dataStore.data.map { it[UpdatePreferenceKeys.availableSnoozedUntilKey] }

    /**
     * Stays null until a version is stored, so there is no default suppressed version.
     */
    override val dismissedVersionCode: Flow<Int?> =
        dataStore.data.map { it[UpdatePreferenceKeys.bannerSuppressedVersionKey] }
}
