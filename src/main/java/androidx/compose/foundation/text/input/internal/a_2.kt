/*
 * Implements a one-argument function whose behaviour is chosen by b, with the captured values held
 * in c to g and cast inside each branch. Branch 0 forwards the text-input values and the argument
 * to an adapter call. Branch 1 registers a launcher and returns a dispose result. Branch 2 adds
 * two lazy-list items per wallpaper slot. Any other b records a back-stack entry on a navigation
 * controller. If the captures do not match b, the casts throw ClassCastException when the function
 * is invoked.
 */
package androidx.compose.foundation.text.input.internal

import android.os.Bundle

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.TextFieldValue

import com.alvenix.helio.domain.models.WallpaperSlot
import com.alvenix.helio.ui.settings.SettingsViewModel

import backstack.BackStackRecord
import app.nav.intent.IntentResultContract
import launcher.LauncherDisposeResult
import launcher.LauncherHolder
import launcher.ManagedLauncher
import navigation.NavControllerState
import registry.ResultRegistry
import app.settings.compose.SettingsScreenLambda2

import kotlin.jvm.internal.Ref

/**
 * One-argument function whose body is selected by [b]; [c] to [g] hold the captured values.
 */
class a_2(
    val c: Any?,
    val d: Any?,
    val e: Any?,
    val f: Any?,
    val g: Any?,
    val b: Int
) : (Any?) -> Any? {
    /**
     * The argument p is cast to a different type in each branch, and every branch returns before
     * the code that follows the when.
     */
    override fun invoke(p: Any?): Any? {
        when (b) {
            0 -> {
                val composition = c as TextFieldValue
                val editor = d as AndroidLegacyPlatformTextInputServiceAdapter
                val imeOptions = e as ImeOptions
                val linkifyTextState = f as (Any?) -> Any?
                val onEditorInfo = g as (Any?) -> Any?
                val connection = p as LegacyTextInputMethodRequest
                return AndroidLegacyPlatformTextInputServiceAdapter.a(
                    composition,
                    editor,
                    imeOptions,
                    linkifyTextState,
                    onEditorInfo,
                    connection
                )
            }
            1 -> {
                val holder = c as LauncherHolder
                val registry = d as ResultRegistry
                val key = e as String
                val contract = f as IntentResultContract
                val onResultState = g as State<*>
                // The registered launcher is stored in holder.launcher before the holder is passed
                // to LauncherDisposeResult.
                holder.launcher = registry.register(key, contract, coil.d_2(onResultState, 10))
                return LauncherDisposeResult(holder, 0)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val slots = c as List<WallpaperSlot>
                val viewModel = d as SettingsViewModel
                val mutableState = e as MutableState<*>
                val launcher = f as ManagedLauncher
                val observedState = g as State<*>
                val scope = p as LazyListScope
                // Each slot gets a header item followed by its settings row.
                for (slot in slots) {
                    // Each slot adds two items, so N slots give 2N items in list order. The header
                    // and the row differ only in their key prefix and their content lambda.
                    LazyListScope.s(
                        scope,
                        androidx.compose.ui.focus.a_2.t("header_", slot.prefsKey),
                        null,
                        composableLambdaInstance(
                            853112542,
                            true,
                            androidx.compose.ui.text.platform.a_2(slot, 2)
                        ),
                        2,
                        null
                    )
                    LazyListScope.n(
                        scope,
                        androidx.compose.ui.focus.a_2.t("row_", slot.prefsKey),
                        null,
                        composableLambdaInstance(
                            2002643922,
                            true,
                            SettingsScreenLambda2(slot, viewModel, mutableState, launcher, observedState)
                        ),
                        2,
                        null
                    )
                }
                return Unit
            }
        }
        // This branch runs for every b other than 0, 1 and 2. It sets navigated to true on every
        // call, even when the entry is not found in entries.
        val navigated = c as Ref.BooleanRef
        @Suppress("UNCHECKED_CAST")
        val entries = d as ArrayList<Any?>
        val lastIndex = e as Ref.IntRef
        val controller = f as NavControllerState
        val args = g as Bundle?
        val entry = p as BackStackRecord
        navigated.element = true
        // indexOf compares with equals and returns -1 when the entry is absent.
        val indexOf = entries.indexOf(entry)
        // Entries restored since the previous call, up to and including this one.
        val list: List<Any?>
        if (indexOf != -1) {
            val nextIndex = indexOf + 1
            // Example: with lastIndex 0 and the entry at index 2, the sublist holds indices 0 to 2
            // and lastIndex becomes 3. The next entry, at index 4, gives indices 3 to 4. Entries
            // must arrive in increasing index order, because an earlier one makes fromIndex
            // greater than toIndex and subList throws.
            list = entries.subList(lastIndex.element, nextIndex)
            lastIndex.element = nextIndex
        } else {
            // An unknown entry passes no restored entries and leaves lastIndex unchanged.
            list = emptyList()
        }
        controller.addEntry(entry.target, args, entry, list)
        return Unit
    }
}
