/*
 * Renders one entry of a lazy list of user-imported wallpapers, like the built-in item but with a
 * second remembered callback for deletion. For the wallpaper at the given index, it works out
 * selection from selectedIds. It then builds or reuses a select handler that reports the wallpaper
 * id and a delete handler that reports its uuid as a string, and passes both to
 * customWallpaperCard.
 */
package app.settings.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.lambda.Callback0
import app.ui.lambda.Callback1
import app.ui.lambda.Callback4
import com.alvenix.helio.domain.models.WallpaperImage

class CustomWallpaperItem(
    val wallpapers: List<WallpaperImage.Custom>,
    val selectedIds: Set<String>,
    val onSelect: Callback1<String>,
    val slotIndex: Int,
    val onDelete: Callback1<String>,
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
        if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
            val wp = wallpapers[index]
            val id = wp.id
            val isSelected = id in selectedIds

            // Click handler kept in the composition and recreated only when
            // one of its inputs changes.
            val clickInvalid = composer.changed(onSelect) or
                composer.changedInstance(selectedIds) or
                composer.changedInstance(wp) or
                composer.changed(slotIndex)
            var clickHandler = composer.rememberedValue()
            if (clickInvalid || clickHandler == Composer.Empty) {
                clickHandler = Callback0 { onSelect.invoke(wp.id) }
                composer.updateRememberedValue(clickHandler)
            }
            // Deletion handler, keyed on the delete callback and the wallpaper.
            val deleteInvalid = composer.changed(onDelete) or composer.changedInstance(wp)
            // The two rememberedValue reads take consecutive slots in composition order. The
            // select handler must therefore be read and written before the delete one, or the
            // stored handlers would be swapped.
            var deleteHandler = composer.rememberedValue()
            if (deleteInvalid || deleteHandler == Composer.Empty) {
                // Deletion is keyed by the uuid, while selection uses the id.
                deleteHandler = Callback0 { onDelete.invoke(wp.uuid.toString()) }
                composer.updateRememberedValue(deleteHandler)
            }
            customWallpaperCard(wp, isSelected, clickHandler as Callback0, deleteHandler as Callback0, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
