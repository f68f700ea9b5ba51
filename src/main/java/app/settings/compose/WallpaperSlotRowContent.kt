/*
 * Adds one slot's wallpaper tiles to a lazy list: the built-in images first, then the custom ones,
 * then an add tile unless addDisabled is set. Selection is matched against selectedKeys by
 * resource name for built-ins and by filename for customs, and that same string is what onSelect
 * receives. Every item key starts with slot.prefsKey, so several slots can share one list without
 * reusing keys.
 */
package app.settings.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.alvenix.helio.domain.models.WallpaperImage
import com.alvenix.helio.domain.models.WallpaperSlot

fun LazyListScope.WallpaperSlotRowContent(
    builtins: List<WallpaperImage.Builtin>,
    customs: List<WallpaperImage.Custom>,
    addDisabled: Boolean,
    selectedKeys: Set<String>,
    slot: WallpaperSlot,
    onSelect: (String) -> Unit,
    tileSize: Int,
    onAddCustom: () -> Unit,
    onDeleteCustom: (String) -> Unit,
    addLabel: String,
) {
    // Lazy list keys must be unique, so two built-ins with the same resource name in one slot
    // would collide.
    items(builtins.size, key = { index -> "${slot.prefsKey}_${builtins[index].resourceName}" }) { index ->
        val image = builtins[index]
        WallpaperCard(image, selected = image.resourceName in selectedKeys, size = tileSize, onClick = { onSelect(image.resourceName) }) {
            BuiltinWallpaperCardContent(it, image.resourceName in selectedKeys)
        }
    }
    items(customs.size, key = { index -> "${slot.prefsKey}_${customs[index].filename}" }) { index ->
        val custom = customs[index]
        WallpaperCard(custom, selected = custom.filename in selectedKeys, size = tileSize, onClick = { onSelect(custom.filename) }) {
            // Both the tile and its inner content report the same filename on click, and delete
            // passes the custom's filename.
            CustomWallpaperCardContent(it, custom.filename in selectedKeys, onClick = { onSelect(custom.filename) }, onDelete = { onDeleteCustom(it.filename) })
        }
    }
    if (!addDisabled) {
        // The add tile always sits last, after every custom image.
        item(key = "${slot.prefsKey}_plus") { AddWallpaperCard(label = addLabel, onClick = onAddCustom) }
    }
}
