/*
 * Performs a one-time move of prefixed keys out of the main app store into two other stores. It
 * reads one snapshot of the app store, returns at once when the migrated flag is already true,
 * groups the keys by prefix, copies each group into its target store and then passes both moved
 * maps to ClearStaleKeysUpdate in an edit of the app store. The copies run before that edit, so a
 * failure between them leaves the keys in the app store as well as in the target.
 */
package com.alvenix.helio.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import app.datastore.ClearStaleKeysUpdate
import app.datastore.TransitionSource
import app.datastore.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class PrefsSplitMigration @Inject constructor(
    private val appDataStore: DataStore<Preferences>,
    private val appUpdateDataStore: DataStore<Preferences>,
    private val analyticsDataStore: DataStore<Preferences>,
) {

    // Moves update_* keys to the app-update store and snapshot_* keys to the analytics store.
    suspend fun migrate() {
        val current = appDataStore.data.first()
        // An absent flag reads as not yet migrated.
        if (current[SPLIT_MIGRATED_KEY] == true) return

        // Keys matching neither prefix are grouped under NONE and left untouched; the prefix check
        // is case-sensitive.
        val migrationResult = current.asMap().entries.groupBy {
            val name = it.key.name
            when {
                name.startsWith("update_") -> TransitionSource.UPDATE
                name.startsWith("snapshot_") -> TransitionSource.SNAPSHOT
                else -> TransitionSource.NONE
            }
        }

        val toUpdate = migrationResult[TransitionSource.UPDATE]
            ?.associate { it.key to it.value }
            .orEmpty()
            .toMutableMap()

        val toSnapshot = migrationResult[TransitionSource.SNAPSHOT]
            ?.associate { it.key to it.value }
            .orEmpty()
            .toMutableMap()


        // An empty group skips its edit, so a store without such keys causes no write to the
        // target store. The raw key cast lets each entry be written back with its original value
        // type.
        if (toUpdate.isNotEmpty()) appUpdateDataStore.edit { prefs ->
            toUpdate.forEach { (key, value) -> prefs[key as Preferences.Key<Any>] = value }
        }
        if (toSnapshot.isNotEmpty()) analyticsDataStore.edit { prefs ->
            toSnapshot.forEach { (key, value) -> prefs[key as Preferences.Key<Any>] = value }
        }

        appDataStore.edit(ClearStaleKeysUpdate(toUpdate, toSnapshot, null))

        Timber.i(
            "PrefsSplitMigration: moved %d update_* and %d snapshot_* keys",
            toUpdate.size,
            toSnapshot.size
        )
    }

    companion object {
        @JvmField
        val SPLIT_MIGRATED_KEY = booleanPreferencesKey("prefs_split_v1_migrated")
    }
}
