/*
 * Turns wallpaper events from a flow into snackbars. Error events show a localized message, and
 * pending deletions show an undo prompt whose outcome is reported back to the view model. Because
 * showSnackbar suspends until the snackbar closes, each event is handled fully before the
 * collector takes the next one.
 */
package app.settings.compose

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import com.alvenix.helio.R
import com.alvenix.helio.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector

class WallpaperEventCollector(
    val snackbarHostState: SnackbarHostState,
    val context: Context,
    val viewModel: SettingsViewModel,
) : FlowCollector<WallpaperEvent> {
    override suspend fun emit(value: WallpaperEvent) {
        when (value) {
            is ErrorStringRes -> {
                // Errors show no action, and their result is ignored.
                snackbarHostState.showSnackbar(message = context.getString(value.stringRes))
            }
            is PendingDelete -> {
                // Undo restores the wallpaper; a dismissal confirms the deletion.
                val result = snackbarHostState.showSnackbar(
                    message = context.getString(R.string.wallpaper_custom_deleted),
                    actionLabel = context.getString(R.string.wallpaper_custom_delete_undo),
                    withDismissAction = false,
                    duration = SnackbarDuration.Short,
                )
                // A timeout after the Short duration also returns Dismissed, so doing nothing
                // confirms the deletion.
                when (result) {
                    SnackbarResult.ActionPerformed -> viewModel.onCustomDeleteUndo(
                        slot = value.slot,
                        uuid = value.image.uuid,
                    )
                    SnackbarResult.Dismissed -> viewModel.onCustomDeleteConfirmed(value.image.uuid)
                }
            }
        }
    }
}
