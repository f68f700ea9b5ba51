package app.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.domain.models.Season
import com.alvenix.helio.domain.models.WallpaperIdFormat
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.domain.models.WeatherCondition

/**
 * One-time migrations of stored wallpaper ids.
 *
 * v2: copies the legacy wallpaper sets into the CLEAR / SUMMER slots.
 *
 * v3: rewrites every slot's ids; bare drawable names become builtin ids when the drawable
 * still exists and are dropped otherwise, ids that already contain ':' are kept.
 */
class WallpaperIdMigration(private val appPreferences: AppPreferencesImpl) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // v2 runs first, so legacy ids copied here are rewritten by v3 in the same call.
        if (prefs[PreferenceKeys.wallpapersV2Migrated] != true) {
            val selected = prefs[PreferenceKeys.selectedLightWallpapers]
            // A missing or empty legacy set leaves the slot untouched.
            if (!selected.isNullOrEmpty()) {
                // The light set goes to the day slot, the dark set to the night slot.
                prefs[stringSetKey(WallpaperSlot(WeatherCondition.CLEAR, Season.SUMMER, true).prefsKey)] =
                    selected
            }
            val downloaded = prefs[PreferenceKeys.selectedDarkWallpapers]
            if (!downloaded.isNullOrEmpty()) {
                prefs[stringSetKey(WallpaperSlot(WeatherCondition.CLEAR, Season.SUMMER, false).prefsKey)] =
                    downloaded
            }
            prefs[PreferenceKeys.wallpapersV2Migrated] = true
        }
        if (prefs[PreferenceKeys.wallpapersV3Migrated] != true) {
            WallpaperSlot.all.forEach { slot ->
                val key = stringSetKey(slot.prefsKey)
                // Slots with no stored set are skipped, not created.
                val previous = prefs[key] ?: return@forEach
                val context = appPreferences.context
                val upgraded = previous.mapNotNull { id ->
                    if (!id.contains(':')) {
                        // getIdentifier returns 0 when no drawable of that name exists.
                        if (context.resources.getIdentifier(id, "drawable", context.packageName) != 0) {
                            WallpaperIdFormat.builtin(id)
                        } else {
                            null
                        }
                    } else {
                        id
                    }
                }
                // If every id is dropped, an empty set is stored; e.g. {"a", "x:y"} with no
                // drawable "a" becomes {"x:y"}.
                prefs[key] = upgraded.toSet()
            }
            prefs[PreferenceKeys.wallpapersV3Migrated] = true
        }
    }
}
