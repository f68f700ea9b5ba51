/*
 * Imports a picked image into a wallpaper slot through the repository and, only when the returned
 * result is a failure, logs it and emits a user-facing error string.
 */
package app.settings.compose

import android.net.Uri
import app.wallpaper.WallpaperImportException
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.settings.SettingsViewModel
import timber.log.Timber

internal suspend fun SettingsViewModel.customWallpaperImport(
    slot: WallpaperSlot,
    uri: Uri,
) {
    wallpaperRepository.importWallpaper(slot, uri).onFailure { throwable ->
        val messageRes = (throwable as? WallpaperImportException)?.resId
            ?: R.string.wallpaper_import_error_generic
        Timber.w(throwable, "Custom wallpaper import failed for slot ${slot.prefsKey}")
        emitError(messageRes)
    }
}
