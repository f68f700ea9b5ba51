package app.wallpaper

import android.net.Uri
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * The wallpapers chosen for each slot (stored in AppPreferences as "builtin:<name>" and
 * "custom:<uuid>" ids) and the custom pictures under filesDir/wallpapers (WallpaperRepositoryImpl).
 */
interface WallpaperRepository {
    /** The slot's chosen pictures, in stored order; an empty list stands for all built-in ones. */
    fun observeSelectedWallpapers(slot: WallpaperSlot): Flow<List<WallpaperImage>>

    /** The slot's custom pictures, selected or not, until their delete; the slot's row lists them. */
    fun observeCustomWallpapers(slot: WallpaperSlot): Flow<List<WallpaperImage.Custom>>

    /** wallpapers/<name>.jpg, whether or not it exists. */
    fun getCustomWallpaperFile(name: String): File

    /** Imports the picture at [uri] into [slot]; gives its uuid. */
    suspend fun importWallpaper(slot: WallpaperSlot, uri: Uri): Result<String>

    /** Takes the custom picture [name] out of the slot's selection and its pictures; the file stays. */
    suspend fun removeCustomWallpaper(slot: WallpaperSlot, name: String)

    /** Puts the custom picture [name] into the slot's selection and its pictures. */
    suspend fun addCustomWallpaper(slot: WallpaperSlot, name: String)
}
