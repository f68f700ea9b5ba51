/*
 * Exposes each stored in-app update field as its own flow over one preferences store; writes go
 * straight to the exposed DataStore rather than through setters here.
 */
package com.alvenix.helio.data.appupdate

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

/**
 * The in-app update record kept in the "app_update_preferences" store (keys in
 * UpdatePreferenceKeys). Writers edit [dataStore] with the app.update edit blocks.
 */
interface AppUpdatePreferences {
    /**
     * The flows read this same store and the edit blocks write it, so a write reaches every flow.
     */
    val dataStore: DataStore<Preferences>

    /** update_check_enabled; true until switched off. */
    val enabled: Flow<Boolean>
    /** When the downloaded update was recorded, or null when none is pending. */
    val pendingUpdate: Flow<Long?>
    /** The version code of the downloaded update. */
    val targetVersionCode: Flow<Int?>
    /**
     * Null when unset; like the other nullable fields, it has no default.
     */
    val snoozedUntilMs: Flow<Long?>
    val lastCheckEpochMs: Flow<Long?>
    /** When the last seen available version was first seen. */
    val availableSinceEpochMs: Flow<Long?>
    val availableVersionCode: Flow<Int?>
    /** How often the available-update banner was snoozed for that version; 0 when unset. */
    val bannerSwipeCount: Flow<Int>
    val bannerSnoozedUntilMs: Flow<Long?>
    /**
     * Null when no version is stored.
     */
    val dismissedVersionCode: Flow<Int?>
}
