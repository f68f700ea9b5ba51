package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [Preferences] emission to the value under [key] and passes it on to [downstream]:
 * variant 0 reads a Boolean, variant 1 a string set (PreferenceKeyFlow picks the variant).
 */
@Suppress("UNCHECKED_CAST")
class PreferenceBooleanFlowMapper(
  @JvmField val downstream: FlowCollector<Any?>,
  @JvmField val key: Preferences.Key<*>,
  @JvmField val variant: Int,
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    val prefs = value as Preferences
    downstream.emit(
      if (variant == 0) mapPreferenceToBoolean(prefs, key as Preferences.Key<Boolean>)
      else mapPreferenceToSet(prefs, key as Preferences.Key<Set<String>>)
    )
  }
}

/**
 * Maps a [Preferences] emission to its matching `Boolean` preference value,
 * defaulting to `true` when the key has never been written.
 */
private fun mapPreferenceToBoolean(prefs: Preferences, key: Preferences.Key<Boolean>): Boolean =
  prefs[key] ?: true

/**
 * An unset key gives an empty set, so a never-written set and one cleared to empty read the same.
 */
private fun mapPreferenceToSet(prefs: Preferences, key: Preferences.Key<Set<String>>): Set<String> =
  prefs[key] ?: emptySet()
