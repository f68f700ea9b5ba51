package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Builds a [Flow] of a single Boolean preference out of a [Preferences] flow, applying a
 * default when the key has no stored value.
 */
class BooleanPreferenceMapper(
    private val source: Flow<Preferences>,
    private val key: Preferences.Key<Boolean>,
    private val default: Boolean
) {
    /**
     * A stored false is kept; only a key with no stored value falls back to default.
     */
    val value: Flow<Boolean> = source.map { it[key] ?: default }
}
