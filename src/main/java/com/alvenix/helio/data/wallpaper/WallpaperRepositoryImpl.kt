/*
 * Implements WallpaperRepository over AppPreferences and filesDir/wallpapers, where each custom
 * image is stored as <name>.jpg. Each slot keeps two id collections: the selected set and the list
 * of custom pictures. Adding or removing a custom picture updates both. The observe functions map
 * the stored ids to WallpaperImage values, and importing is handed to importCustomWallpaper along
 * with this repository.
 */
package com.alvenix.helio.data.wallpaper

import android.content.Context
import android.net.Uri
import com.alvenix.helio.domain.models.WallpaperIdFormat
import com.alvenix.helio.domain.models.WallpaperSlot
import dagger.hilt.android.qualifiers.ApplicationContext
import com.alvenix.helio.data.preferences.AppPreferences
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import app.wallpaper.WallpaperRepository
import app.wallpaper.importCustomWallpaper
import com.alvenix.helio.domain.models.WallpaperImage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@Singleton
class WallpaperRepositoryImpl @Inject constructor(
    @ApplicationContext val context: Context,
    internal val appPreferences: AppPreferences
) : WallpaperRepository {

    /**
     * Only builds the path, so the file may not exist; WallpaperHousekeeper checks the same
     * location.
     */
    override fun getCustomWallpaperFile(name: String): File {
        return context.filesDir.resolve("wallpapers").resolve("$name.jpg")
    }

    override suspend fun importWallpaper(
        slot: WallpaperSlot,
        uri: Uri
    ): Result<String> = withContext(Dispatchers.IO) {
        // The whole import runs on Dispatchers.IO, and its Result is returned unchanged.
        importCustomWallpaper(
            repo = this@WallpaperRepositoryImpl,
            uri = uri,
            slot = slot
        )
    }

    override suspend fun removeCustomWallpaper(
        slot: WallpaperSlot,
        name: String
    ) {
        val entry = WallpaperIdFormat.custom(name)
        // The custom list is updated before the selection, and the selection is written only if it
        // held the entry.
        setCustomListed(slot, name, false)
        val slotList: Set<String> = appPreferences.observeWallpaperSlot(slot).first()
        if(slotList.contains(entry))
            appPreferences.setWallpaperSlot(slot, slotList.minus(entry))
    }

    override suspend fun addCustomWallpaper(
        slot: WallpaperSlot,
        name: String
    ) {
        val entry = WallpaperIdFormat.custom(name)
        val slotList = appPreferences.observeWallpaperSlot(slot).first()
        setCustomListed(slot, name, true)
        // Written even when the entry is already selected; adding it to the Set changes nothing in
        // that case.
        appPreferences.setWallpaperSlot(slot, slotList + entry)
    }

    /** Adds [name] to or takes it out of the slot's custom pictures. */
    internal suspend fun setCustomListed(slot: WallpaperSlot, name: String, listed: Boolean) {
        // Read-modify-write on a one-time snapshot of the slot's custom pictures.
        val customs = appPreferences.observeCustomWallpapers(slot).first()
        appPreferences.setCustomWallpapers(slot, if (listed) customs + WallpaperIdFormat.custom(name) else customs - WallpaperIdFormat.custom(name))
    }

    // Selected custom ids of the slot that its pictures lack (stored before these were kept) are listed too.
    override fun observeCustomWallpapers(slot: WallpaperSlot): Flow<List<WallpaperImage.Custom>> =
        combine(appPreferences.observeCustomWallpapers(slot), appPreferences.observeWallpaperSlot(slot)) { customs, selected ->
            (customs + selected).mapNotNull { WallpaperIdFormat.extractCustomUuid(it) }.map { WallpaperImage.Custom(it, getCustomWallpaperFile(it)) }
        }

    /**
     * Each id is tried as a builtin name first. If that yields null, including for a builtin whose
     * drawable is gone, the id is tried as a custom UUID, and ids matching neither are left out.
     * The order follows the stored set.
     */
    override fun observeSelectedWallpapers(slot: WallpaperSlot): Flow<List<WallpaperImage>> =
        appPreferences.observeWallpaperSlot(slot).map { ids ->
            ids.mapNotNull { id ->
                WallpaperIdFormat.extractBuiltinName(id)?.let { name ->
                    val resId = context.resources.getIdentifier(name, "drawable", context.packageName)
                    // getIdentifier returns 0 when no drawable has that name.
                    if (resId != 0) WallpaperImage.Builtin(resId, name) else null
                } ?: WallpaperIdFormat.extractCustomUuid(id)?.let { uuid ->
                    WallpaperImage.Custom(uuid, getCustomWallpaperFile(uuid))
                }
            }
        }
}
