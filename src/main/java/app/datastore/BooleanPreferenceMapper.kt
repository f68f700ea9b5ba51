package app.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [Preferences] emission to the single Boolean preference under [key] and passes it on
 * to [downstream], applying [default] when the key has no stored value (BooleanKeyFlow's collector).
 */
class BooleanPreferenceMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val key: Preferences.Key<*>,
    @JvmField val default: Boolean
) : FlowCollector<Any?> {
    /**
     * A stored false is kept; only a key with no stored value falls back to default.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        downstream.emit((value as Preferences)[key as Preferences.Key<Boolean>] ?: default)
    }
}
