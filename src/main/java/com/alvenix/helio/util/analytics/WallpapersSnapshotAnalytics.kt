/*
 * Counts how many wallpaper URLs each wallpaper slot holds and how many distinct custom wallpapers
 * all the slots reference. It then logs that snapshot through Timber and sends it to Firebase as
 * one event. collectSnapshot builds the ordered value map, publishSnapshot formats it for the log,
 * and sendToFirebase turns it into a Bundle.
 */
package com.alvenix.helio.util.analytics

import app.analytics.AnalyticsEventSink
import app.analytics.AnalyticsSnapshot
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.data.preferences.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class WallpapersSnapshotAnalytics @Inject constructor(
    private val appPreferences: AppPreferences,
    private val analytics: FirebaseAnalytics,
) : AnalyticsEventSink {

    override val name = "wallpapers"

    override suspend fun collectSnapshot(): AnalyticsSnapshot {
        // Insertion order keeps the slot keys in WallpaperSlot.all order, with custom_wallpapers
        // added last.
        val values = linkedMapOf<String, Any>()
        // This is a set, so a custom reference used by several slots counts once: ["custom:a"] in
        // one slot and ["custom:a", "b"] in another give a count of 1.
        val customWallpaperRefs = mutableSetOf<String>()

        WallpaperSlot.all.forEach { slot ->
            val urls = appPreferences.observeWallpaperSlot(slot).first()
            val key = buildString {
                append(slot.weatherState.resourceKey)
                append('_')
                append(slot.season.resourceKey)
                append('_')
                append(if (slot.isDay) "day" else "night")
            }
            values[key] = urls.size
            // Distinct custom wallpapers across all slots
            urls.asSequence()
                .filter { it.startsWith("custom:") }
                .mapTo(customWallpaperRefs) { it.removePrefix("custom:") }
        }

        values["custom_wallpapers"] = customWallpaperRefs.size
        return AnalyticsSnapshot(values)
    }

    override fun publishSnapshot(snapshot: AnalyticsSnapshot) {
        // An empty map yields "". Otherwise the log gets " {key=3, custom_wallpapers=2}" appended
        // after the event name.
        val attributes = snapshot.values.takeIf { it.isNotEmpty() }
            ?.entries
            ?.joinToString(", ", " {", "}") { (key, value) -> "$key=$value" }
            ?: ""
        Timber.tag("Analytics").d("event %s%s", "wallpapers_selection_snapshot", attributes)
        sendToFirebase(snapshot.values)
    }

    private fun sendToFirebase(values: Map<String, Any?>) {
        val bundle = Bundle()
        values.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        analytics.logEvent("wallpapers_selection_snapshot", bundle)
    }
}
