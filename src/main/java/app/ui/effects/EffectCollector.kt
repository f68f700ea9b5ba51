/*
 * Runs one of six side effects chosen by an integer id, casting the untyped first, second and
 * third values to the types each branch expects, so every id must come with matching arguments.
 * Branches 4 and 8 collect flows and stay suspended until the calling coroutine is cancelled; the
 * others finish in one pass. Ids without a branch do nothing.
 */
package app.ui.effects

import android.content.Context
import android.content.Intent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.navigation.SettingsFlowCollector
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import app.settings.compose.WallpaperEventCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.diagnostics.LogFileInfo
import androidx.navigation.NavController
import app.screens.ActionCallbacks
import timber.log.Timber

/**
 * Runs one of several suspending effects, selected by [effectId], on the values it was created with,
 * in the scope it is given.
 */
class EffectCollector(
    private val effectId: Int,
    val first: Any?,
    val second: Any? = null,
    val third: Any? = null
) {
    suspend fun run(scope: CoroutineScope) {
        when (effectId) {
            2 -> {
                val diagnosticsViewModel = first as DiagnosticsViewModel
                val name = (second as LogFileInfo).name
                val file = diagnosticsViewModel.fileFor(name)
                // A null file for the given log name means nothing is shared.
                if (file != null) {
                    val context = (third as ActionCallbacks).context
                    val uri = try {
                        // The authority is the package name plus ".fileprovider", so it must match
                        // the app's declared provider; any failure is logged and the effect ends
                        // without sharing.
                        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                    } catch (t: Throwable) {
                        Timber.e(t, "FileProvider.getUriForFile failed for ${file.absolutePath}")
                        return
                    }
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "application/json"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_SUBJECT, file.name)
                        putExtra(Intent.EXTRA_TEXT, "HelioFrame network log · ${file.name}")
                        // The read grant lets the receiving app open the content URI; the new-task
                        // flag allows starting from a context that is not an Activity.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val chooser = Intent.createChooser(
                        send,
                        context.getString(R.string.diagnostics_share_chooser_title)
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    context.startActivity(chooser)
                }
            }

            4 -> {
                val navController = first as NavController
                val settingsSessionTracker = second as SettingsSessionTracker
                val trackerScope = third as CoroutineScope
                // This collection never completes on its own; each run gives the collector a fresh
                // BooleanRef, which starts false, and zero.
                navController.currentBackStackEntryFlow.collect(
                    SettingsFlowCollector(Ref.BooleanRef(), settingsSessionTracker, trackerScope, 0)
                )
            }

            5 -> {
                val startScan = first as () -> Unit
                val fallback = second as () -> Unit
                val snackbarRevealed = third as MutableState<Boolean>
                // If the snackbar was not revealed, the fallback runs instead of a scan.
                if (!snackbarRevealed.value) {
                    fallback()
                } else {
                    startScan()
                    // The flag stays true for 15 seconds after the scan starts; cancellation
                    // during the delay leaves it true.
                    delay(15000L)
                    snackbarRevealed.value = false
                }
            }

            6 -> {
                val settingsViewModel = first as SettingsViewModel
                settingsViewModel.wallpaperRepository
                    .removeCustomWallpaper(second as WallpaperSlot, third as String)
            }

            7 -> {
                val settingsViewModel = first as SettingsViewModel
                settingsViewModel.appPreferences
                    .setWallpaperSlot(second as WallpaperSlot, third as Set<String>)
            }

            8 -> {
                val settingsViewModel = first as SettingsViewModel
                val snackbarHostState = second as SnackbarHostState
                val context = third as Context
                // Each wallpaper event goes to a collector holding the snackbar host, context and
                // view model; like branch 4, this suspends until cancelled.
                settingsViewModel.wallpaperEvents.collect(
                    WallpaperEventCollector(
                        snackbarHostState,
                        context,
                        settingsViewModel
                    )
                )
            }
        }
    }
}
