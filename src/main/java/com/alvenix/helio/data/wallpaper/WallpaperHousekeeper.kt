/*
 * Reconciles stored wallpaper files with the ids saved in AppPreferences. deleteOrphanFiles takes
 * a snapshot of every slot's selected and custom lists and keeps their custom UUIDs. It then
 * deletes files under filesDir/wallpapers whose name before the first dot matches none of them.
 * pruneInvalidIds rewrites each slot's selected set, dropping builtin ids with no drawable and
 * custom ids with no <uuid>.jpg file; the custom lists are left as they are.
 */
package com.alvenix.helio.data.wallpaper

import android.content.Context
import com.alvenix.helio.domain.models.WallpaperIdFormat
import com.alvenix.helio.domain.models.WallpaperSlot
import dagger.hilt.android.qualifiers.ApplicationContext
import com.alvenix.helio.data.preferences.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

@Singleton
class WallpaperHousekeeper @Inject constructor(
    @ApplicationContext val context: Context,
    private val appPreferences: AppPreferences
) {
    // Deletes stored wallpaper files that no slot references any more
    suspend fun deleteOrphanFiles() {
        // first() takes one snapshot of each flow; non-custom ids yield null and are dropped.
        val referenceCustomIdList: MutableList<String> =
            WallpaperSlot.all.flatMap { slot -> (appPreferences.observeWallpaperSlot(slot).first() + appPreferences.observeCustomWallpapers(slot).first()).mapNotNull { id -> WallpaperIdFormat.extractCustomUuid(id) } }.toMutableList()
        val files = context.filesDir.resolve("wallpapers")
        var removed: Boolean
        var stem: String?
        var index: Int
        // A missing directory or a null listFiles result leaves nothing to scan.
        files.takeIf { it.exists() }
            ?.listFiles()
            .orEmpty()
            .forEach { f ->

                index = f.name.indexOf(".")
                // The stem is the text before the first dot: abc.jpg and abc.tmp.jpg both give
                // abc.
                stem = if (index != -1) {
                    f.name.substring(0, index)
                } else {
                    f.name
                }
                // A failed delete is only logged.
                if (!referenceCustomIdList.any { (it == stem) }) {
                    removed = f.delete()
                    Timber.i("Housekeeper: orphan file ${f.name} — deleted=$removed")
                }
            }
    }

    // Drops ids whose drawable or stored file no longer exists
    suspend fun pruneInvalidIds() {
        WallpaperSlot.all.forEach { s ->
            val current = appPreferences.observeWallpaperSlot(s).first()
            if (current.isEmpty()) return@forEach
            // Ids of any other format, and ids whose name or UUID can't be extracted, are dropped.
            val cleaned = current.filterTo(mutableSetOf<String>()) { id ->
                when {
                    WallpaperIdFormat.isBuiltin(id) -> {
                        val builtinname = WallpaperIdFormat.extractBuiltinName(id)
                        builtinname != null && context.resources.getIdentifier(builtinname, "drawable", context.packageName) != 0
                    }
                    WallpaperIdFormat.isCustom(id) -> {
                        val customid = WallpaperIdFormat.extractCustomUuid(id)
                        customid != null &&
                                context.filesDir.resolve("wallpapers").resolve("${customid}.jpg").exists()
                    }
                    else -> false
                }
            }
            // Preferences are written only when something was dropped.
            if (cleaned != current) {
                Timber.w("Housekeeper: slot ${s.prefsKey} — dropped ${current.size - cleaned.size} invalid ids (${current - cleaned})")
                appPreferences.setWallpaperSlot(s, cleaned)
            }
        }
    }
}
