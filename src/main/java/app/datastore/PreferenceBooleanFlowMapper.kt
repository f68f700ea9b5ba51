package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps a [Preferences] emission to its matching `Boolean` preference value,
 * defaulting to `true` when the key has never been written.
 */
internal fun Flow<Preferences>.mapPreferenceToBoolean(key: Preferences.Key<Boolean>): Flow<Boolean> =
  map { prefs -> prefs[key] ?: true }

/**
 * An unset key gives an empty set, so a never-written set and one cleared to empty read the same.
 */
internal fun Flow<Preferences>.mapPreferenceToSet(key: Preferences.Key<Set<String>>): Flow<Set<String>> =
  map { prefs -> prefs[key] ?: emptySet() }
