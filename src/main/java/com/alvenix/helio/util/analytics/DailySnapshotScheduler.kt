package com.alvenix.helio.util.analytics

import app.analytics.AnalyticsEventSink
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import com.alvenix.helio.util.time.TimeProvider
import timber.log.Timber

/**
 * Скедулер снапшотов: не чаще раза в 24 часа опрашивает каждый [AnalyticsEventSink] и эмитит
 * его снапшот, только если хэш состояния отличается от прошлой отправки. Время последней
 * проверки и последний хэш хранятся в [DataStore].
 */
@Singleton
class DailySnapshotScheduler @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val emitters: Set<@JvmSuppressWildcards AnalyticsEventSink>,
    private val timeProvider: TimeProvider,
) {
    /** Опрашивает все зарегистрированные эмиттеры и эмитит снапшот по каждому, если с последней
     *  проверки прошло 24 часа (86_400_000 мс) и хэш изменился. */
    suspend fun emitAll() {
        for (emitter in emitters) {
            emitIfChanged(emitter)
        }
    }

    suspend fun emitIfChanged(emitter: AnalyticsEventSink) {
        // Keys are built from the emitter's name, so each name must be unique and stable across
        // releases. Otherwise its history is lost or mixed up.
        val lastAtKey = longPreferencesKey("snapshot_${emitter.name}_last_at")
        val lastHashKey = stringPreferencesKey("snapshot_${emitter.name}_last_hash")
        val now = timeProvider.currentTimeMillis()

        val currentPrefs = dataStore.data.first()
        val lastAt = currentPrefs[lastAtKey] ?: 0L
        // A missing timestamp reads as 0 and means the check is due at once. Example: lastAt 1_000
        // and now 86_401_000 give a difference of 86_400_000, so it is due. If the clock goes back
        // before lastAt, the difference is negative and checks pause until it catches up.
        val dueByTime = lastAt == 0L || (now - lastAt) >= DAY_MS
        if (!dueByTime) return

        val snapshot = emitter.collectSnapshot()
        // With no stored hash this is null, so the first snapshot is always published.
        val lastHash = currentPrefs[lastHashKey]
        if (snapshot.hash != lastHash) {
            Timber.tag("Analytics").d(
                "%s-snapshot: emitting (%d keys, hash=%s)", emitter.name, snapshot.values.size, snapshot.hash,
            )
            emitter.publishSnapshot(snapshot)
            // The hash is stored only after publishing returns, so a failed publish is retried on
            // the next due check.
            dataStore.edit { prefs -> prefs[lastHashKey] = snapshot.hash }
        } else {
            Timber.tag("Analytics").d("%s-snapshot: hash unchanged, skip emit", emitter.name)
        }
        // The check time is saved even when nothing was sent, so an unchanged snapshot is not
        // collected again for another 24 hours.
        dataStore.edit { prefs -> prefs[lastAtKey] = now }
    }

    private companion object {
        private const val DAY_MS = 24L * 60L * 60L * 1000L
    }
}
