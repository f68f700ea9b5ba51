/*
 * Renders one entry of a lazy list of built-in wallpapers. The list calls it with an item index,
 * and it looks up that wallpaper, marks it selected when its id is in selectedIds, and passes a
 * remembered click callback to builtinWallpaperCard. A click reports the wallpaper id through
 * onSelect.
 */
package app.settings.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.lambda.Callback0
import app.ui.lambda.Callback1
import app.ui.lambda.Callback4
import com.alvenix.helio.domain.models.WallpaperImage

class BuiltinWallpaperItem(
    val wallpapers: List<WallpaperImage.Builtin>,
    val selectedIds: Set<String>,
    val onSelect: Callback1<String>,
    val slotIndex: Int,
) : Callback4<LazyItemScope, Int, Composer, Int> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedResult: Int,
    ) {
        var dirty = changedResult
        if ((changedResult and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // When this check fails, the item is skipped and the card from the previous composition is
        // kept.
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            // The index must lie within wallpapers, or the list lookup throws.
            val wp = wallpapers[index]
            val id = wp.id
            val isSelected = id in selectedIds

            // Click handler kept in the composition and recreated only when
            // one of its inputs changes.
            val invalid = composer.changed(onSelect) or
                composer.changedInstance(selectedIds) or
                composer.changed(wp) or
                composer.changed(slotIndex)
            var clickHandler = composer.rememberedValue()
            // Composer.Empty means nothing has been remembered yet, as on first composition, so
            // the handler is built then as well.
            if (invalid || clickHandler == Composer.Empty) {
                clickHandler = Callback0 { onSelect.invoke(wp.id) }
                composer.updateRememberedValue(clickHandler)
            }
            builtinWallpaperCard(wp, isSelected, clickHandler as Callback0, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
