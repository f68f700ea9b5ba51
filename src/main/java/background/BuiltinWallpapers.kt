package background

import android.content.Context
import backdrop.BackgroundCatalog
import com.alvenix.helio.domain.models.PhotoCredit
import com.alvenix.helio.domain.models.WallpaperSlot

/** The pictures the app ships, by wallpaper slot. */
object BuiltinWallpapers {
    /**
     * The catalogue's pictures whose names start with the slot's prefix (bg_rain_winter_night_...),
     * in name order, each with its drawable id.
     */
    @Suppress("UNCHECKED_CAST")
    fun forSlot(context: Context, slot: WallpaperSlot): List<Pair<String, Int>> =
        (BackgroundCatalog.sortedBackgrounds as List<Pair<String, PhotoCredit>>)
            .map { it.first }
            .filter { it.startsWith(slot.resourcePrefix) }
            .map { it to context.resources.getIdentifier(it, "drawable", context.packageName) }
}
