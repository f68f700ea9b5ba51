package app.ui.effects

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.InputEvent
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.core.content.FileProvider
import attribution.RegistrationClient
import app.navigation.SettingsFlowCollector
import com.alvenix.helio.R
import com.alvenix.helio.data.preferences.AppPreferencesImpl
import com.alvenix.helio.data.wallpaper.WallpaperRepositoryImpl
import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.diagnostics.DiagnosticsViewModel
import com.alvenix.helio.ui.main.MainViewModel
import com.alvenix.helio.ui.settings.SettingsViewModel
import com.alvenix.helio.util.analytics.SettingsSessionTracker
import app.settings.compose.WallpaperEventCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.z_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.withContext
import app.diagnostics.LogFileInfo
import screens.SessionSource
import screens.WallpaperMenuState
import sharing.ShareState
import timber.log.Timber
import transitions.MainUiState
import transitions.SliderStateHolder
import transitions.StateObservers

/**
 * Runs one of several suspending effects, selected by [effectId], on the values it was created with.
 * Effects 0, 10 and 12 also use the scope they run in.
 */
class EffectCollector(
    private val effectId: Int,
    val first: Any?,
    val second: Any? = null,
    val third: Any? = null
) {
    /**
     * Each branch casts first, second and third to the types its effect expects; values built for
     * a different effectId fail with ClassCastException only when run.
     */
    suspend fun run(scope: CoroutineScope) {
        when (effectId) {
            0 -> {
                val interactionSource = first as InteractionSource
                val target = second as InteractionTarget
                interactionSource.interactions.collect(InteractionCollector(target, scope))
            }

            1 -> {
                val context = first as CoroutineContext
                val flow = second as Flow<Any?>
                val produceScope = third as ProduceStateScope<Any?>
                // With no extra context the flow is collected directly in the caller's context,
                // without a withContext switch.
                if (context == EmptyCoroutineContext) {
                    flow.collect { produceScope.value = it }
                } else {
                    withContext(context) {
                        // Every emission overwrites the produced value, so the state holds the
                        // latest one.
                        flow.collect { produceScope.value = it }
                    }
                }
            }

            2 -> {
                val diagnosticsViewModel = first as DiagnosticsViewModel
                val name = (second as LogFileInfo).name
                val file = diagnosticsViewModel.fileFor(name)
                // A missing file means nothing is shared and no activity starts.
                if (file != null) {
                    val context = (third as ShareState).context
                    // If no content URI can be built, the failure is logged and the effect ends
                    // before any intent is sent.
                    val uri = try {
                        FileProvider.d(context, file)
                    } catch (t: Throwable) {
                        Timber.e(t, "FileProvider.getUriForFile failed for ${file.absolutePath}")
                        return
                    }
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "application/json"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        putExtra(Intent.EXTRA_SUBJECT, file.name)
                        putExtra(Intent.EXTRA_TEXT, "HelioFrame network log · ${file.name}")
                        // Lets the receiving app read the content URI without file access of its
                        // own.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The context comes from ShareState and may not be an Activity, so both
                        // the send intent and the chooser carry NEW_TASK.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    val chooser = Intent.createChooser(
                        send,
                        context.getString(R.string.diagnostics_share_chooser_title)
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    context.startActivity(chooser)
                }
            }

            3 -> {
                val mainViewModel = first as MainViewModel
                val snackbarHostState = second as SnackbarHostState
                val context = third as Context
                mainViewModel.uiEvents.collect(SnackbarCollector(1, snackbarHostState, context))
            }

            4 -> {
                val sessionSource = first as SessionSource
                val settingsSessionTracker = second as SettingsSessionTracker
                val trackerScope = third as CoroutineScope
                sessionSource.source.updates.collect(
                    SettingsFlowCollector(z_2(), settingsSessionTracker, trackerScope, 0)
                )
            }

            5 -> {
                val startScan = first as () -> Unit
                val fallback = second as () -> Unit
                val snackbarRevealed = third as MutableState<Boolean>
                // When the snackbar is not revealed, only the fallback runs and the flag is left
                // untouched.
                if (!snackbarRevealed.value) {
                    fallback()
                } else {
                    startScan()
                    // The snackbar stays revealed for 15 seconds after the scan starts;
                    // cancellation during the delay leaves the flag true.
                    delay(15000L)
                    snackbarRevealed.value = false
                }
            }

            6 -> {
                val settingsViewModel = first as SettingsViewModel
                (settingsViewModel.wallpaperRepository as WallpaperRepositoryImpl)
                    .removeCustomWallpaper(second as WallpaperSlot, third as String)
            }

            7 -> {
                val settingsViewModel = first as SettingsViewModel
                (settingsViewModel.appPreferences as AppPreferencesImpl)
                    .setWallpaperSlot(second as WallpaperSlot, third as Set<String>)
            }

            8 -> {
                val settingsViewModel = first as SettingsViewModel
                val snackbarHostState = second as SnackbarHostState
                val context = third as Context
                settingsViewModel.wallpaperEvents.collect(
                    WallpaperEventCollector(
                        snackbarHostState,
                        context,
                        settingsViewModel
                    )
                )
            }

            9 -> {
                val entries = second as State<List<WallpaperMenuState>>
                // Needs at least two entries because the target is the second-to-last one, e.g.
                // index 1 of a three-entry list.
                if (entries.value.size > 1) {
                    val previous = entries.value[entries.value.size - 2]
                    val holder = first as SliderStateHolder
                    val floatValue = (third as MutableFloatState).floatValue
                    holder.seekTo(floatValue, previous)
                }
            }

            10 -> {
                val mainUiState = first as MainUiState
                // The run scope is cast to ProduceStateScope, so this effect must be launched from
                // a produceState block.
                val produceStateScope = scope as ProduceStateScope<Any?>
                snapshotFlow { mainUiState }.collect(
                    SettingsFlowCollector(
                        produceStateScope,
                        mainUiState,
                        second as State<*>,
                        2
                    )
                )
            }

            11 -> {
                val holder = first as SliderStateHolder
                StateObservers.observer.value.observeReads(holder, StateObservers.onChange, holder.observeBlock)
                val mutex = holder.mutex
                // Holding the mutex keeps the target update and the resume together against other
                // users of the same lock.
                mutex.lock()
                try {
                    holder.currentTarget = holder.targetState.value
                    holder.awaitingContinuation?.resume(holder.targetState.value)
                    // Cleared after resuming so a continuation is resumed at most once.
                    holder.awaitingContinuation = null
                } finally {
                    // Released in finally so a throwing resume does not leave the holder locked.
                    mutex.unlock(null)
                }
            }

            12 -> {
                val collector = first as FlowCollector<Any?>
                val channelFlow = second as ChannelFlow<Any?>
                // The channel is produced in the run scope, so it is cancelled along with that
                // scope.
                collector.emitAll(channelFlow.produceImpl(scope))
            }

            else -> {
                // Every effectId not matched above, including negative ones, lands here.
                val registrar = (first as RegistrationClient).registrar
                val uri = second as Uri
                val motionEvent = third as InputEvent
                registrar.registerSource(uri, motionEvent)
            }
        }
    }
}
