/*
 * Collects static helpers used across the app: best-effort PopupWindow settings that fall back to
 * reflection on releases below API 23, a lenient "%s" formatter, an SVG path-data parser that
 * builds PathNode arrays, a bridge from Play services Task to coroutines, and Compose effects for
 * lifecycle-aware flow collection, back handling and location permission. The reflection fallbacks
 * share companion fields that are filled on the first call and reused by every later call.
 * parseSvgPathData cuts the string into command chunks, hands each chunk to parseNumbers, and
 * trims the result with copyFloatArray. collectFlowAsState feeds collectFlowAsStateWithLifecycle,
 * and locationPermissionEffect builds on rememberPermissionState.
 */
package app.helio.util

import android.Manifest
import android.app.Activity
import android.content.ContentProviderClient
import android.content.Context
import android.content.ContextWrapper
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.graphics.drawable.Drawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.a1_2
import androidx.appcompat.widget.d0
import androidx.appcompat.widget.j2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.g1_2
import androidx.fragment.app.u0_2
import app.activitycompose.HelioBackHandler
import app.activitycompose.LocalBackDispatcherOwner
import app.common.CommonHelpers
import app.forecast.chip.Aggregate
import app.forecast.chip.ForecastContext
import app.forecast.chip.KindClass
import app.forecast.chip.Period
import app.forecast.chip.PrecipEvent
import app.forecast.chip.PrecipNone
import app.forecast.chip.SingleEpisode
import app.forecast.chip.SinglePeriod
import app.forecast.chip.Span
import app.forecast.chip.TemperatureRange
import app.forecast.chip.TwoEpisodes
import app.forecast.chip.WindDirection
import app.forecast.chip.WindEvent
import app.forecast.chip.WindSpeed
import app.forecast.chip.WmoCode
import app.graphics.PathNode
import app.lifecycle.LifecycleCollector
import app.lifecycle.LifecycleLocals
import app.permission.GrantedStatus
import app.permission.PermissionState
import app.permission.PermissionStateHolder
import app.savedstate.StateEncoder
import app.serialization.ClassDescriptorBuilder
import app.serialization.DescriptorKinds
import app.serialization.SerialDescriptorItem
import app.serialization.SimpleSerialDescriptor
import app.tasks.ImmediateExecutor
import app.tasks.TaskCompletionListener
import app.theme.DeviceType
import app.theme.Dimens
import app.ui.components.ComponentCallbacks
import app.ui.components.LocationPermissionTask
import app.ui.compose.BackDispatcherOwner
import compat.IntPoint
import app.ui.state.EmojiState
import app.weather.event.AlertCategory
import app.weather.event.AlertSignature
import app.weather.event.ForecastComparator
import app.weather.event.Intensity
import app.weather.event.PrecipitationType
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.c_2
import com.alvenix.helio.R
import com.alvenix.helio.domain.models.HourlyForecastItem
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implements the g1_2 members a and b as empty bodies and leaves the abstract members below to
 * subclasses; the open members adjustWindow, setPrimaryFlag and setSecondaryFlag likewise do
 * nothing unless overridden.
 */
abstract class HelioUtils : g1_2 {

    override fun a() {
    }

    override fun b() {
    }

    open fun adjustWindow(window: android.view.Window) {
    }

    abstract fun componentNames(type: Class<*>): Array<String>

    abstract fun prepare()

    abstract fun supportsType(type: Class<*>): Boolean

    abstract fun onError(error: Throwable)

    abstract fun applyState(state: EmojiState)

    abstract fun update()

    abstract fun setUpWindow(
        submissionWindowStart: IntPoint,
        submissionWindowEnd: IntPoint,
        label: android.view.Window,
        acquisitionWindowStart: android.view.View,
        acquisitionWindowEnd: Boolean,
        responseWindowEnd: Boolean
    )

    abstract fun release()

    abstract fun accessorFor(requestCode: Class<*>, resultCode: Field): Method

    abstract fun constructorFor(requestCode: Class<*>): Constructor<*>

    open fun setPrimaryFlag(transactionDurationMs: Boolean) {
    }

    open fun setSecondaryFlag(isTransactionInProgress: Boolean) {
    }

    companion object {

        /**
         * Cached reflective handle to PopupWindow.setWindowLayoutType, used only below API 23; it
         * stays null if the lookup failed and is read only after mWindowLayoutTypeResolved has
         * been set.
         */
        @JvmField
        var windowLayoutTypeMethod: Method? = null

        /**
         * Set after the first lookup attempt whether or not it succeeded, so a missing method is
         * not searched for again on every call.
         */
        @JvmField
        var mWindowLayoutTypeResolved = false

        /**
         * Cached reflective handle to PopupWindow's mOverlapAnchor field; it stays null when the
         * field could not be found.
         */
        @JvmField
        var mOverlapAnchorField: Field? = null

        /**
         * Marks that the mOverlapAnchor lookup has been tried once; later calls reuse
         * mOverlapAnchorField as it is, even when it is null.
         */
        @JvmField
        var mOverlapAnchorResolved = false

        // Maps a primitive class to its boxed counterpart.
        @JvmStatic
        fun boxedJavaClass(kClass: KClass<*>): Class<*> {
            val type = kClass.java
            // For Int::class, kClass.java is the primitive int class, so this returns
            // java.lang.Integer; non-primitive classes such as String are returned unchanged.
            if (type.isPrimitive) {
                when (type.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                }
            }
            return type
        }

        @JvmStatic
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> {
            // No boxing happens here, so Int::class yields the primitive int class, unlike
            // boxedJavaClass.
            return kClass.java
        }

        // Replaces each "%s" with the next argument; arguments left over are appended in brackets.
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            // The argument array is overwritten in place with each value's string form, and a null
            // argument becomes the text "null".
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val value = values[index]
                values[index] = if (value == null) {
                    "null"
                } else {
                    try {
                        value.toString()
                    } catch (e: Exception) {
                        // A toString that throws is replaced by the class name, "@" and the hex
                        // identity hash; the failure is logged as a warning and wrapped as "<...
                        // threw ExceptionName>", so one bad argument cannot make the whole format
                        // fail.
                        val objectToString =
                            value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // Initial capacity guesses 16 characters per argument on top of the template; the
            // builder grows on its own if the guess is short.
            val builder = StringBuilder(template.length + 16 * values.size)
            var templateStart = 0
            var argIndex = 0
            // Worked example: template "a %s b %s" with arguments 1, 2, 3 fills both placeholders,
            // stops when no third "%s" is found, and the leftover 3 is appended below, giving "a 1
            // b 2 [3]".
            while (argIndex < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[argIndex++])
                // Skips past the two characters of the placeholder just replaced.
                templateStart = placeholderStart + 2
            }
            // Appends the rest of the template after the last replaced placeholder, including any
            // "%s" left unfilled because the arguments ran out.
            builder.append(template, templateStart, template.length)

            // Only arguments without a matching placeholder land in the bracketed, comma-separated
            // tail.
            if (argIndex < values.size) {
                builder.append(" [")
                builder.append(values[argIndex++])
                while (argIndex < values.size) {
                    builder.append(", ")
                    builder.append(values[argIndex++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Walks up the view hierarchy when the editor has no hint of its own.
        @JvmStatic
        fun scanParentsForHint(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun setWindowLayoutType(window: PopupWindow, layoutType: Int) {
            // From API 23 the call goes to d0.s; older releases go through the cached reflective
            // method.
            if (Build.VERSION.SDK_INT >= 23) {
                d0.s(window, layoutType)
            } else {
                // The lookup runs at most once per process; if it fails, the method stays null and
                // this and every later call do nothing.
                if (!mWindowLayoutTypeResolved) {
                    try {
                        val method = PopupWindow::class.java.getDeclaredMethod(
                            "setWindowLayoutType",
                            Int::class.javaPrimitiveType
                        )
                        windowLayoutTypeMethod = method
                        // The method is not public, so it must be made accessible before invoke
                        // can call it.
                        method.isAccessible = true
                    } catch (e: Exception) {
                        // Reflection method fetch failed. Oh well.
                    }

                    mWindowLayoutTypeResolved = true
                }

                val method = windowLayoutTypeMethod
                if (method != null) {
                    try {
                        // Any failure of the reflective call is swallowed, so setting the layout
                        // type is best effort below API 23.
                        method.invoke(window, layoutType)
                    } catch (e: Exception) {
                        // Reflection call failed. Oh well.
                    }
                }
            }
        }

        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T {
            // An already finished task is settled without suspending. Its exception is checked
            // before cancellation, so a failed task rethrows its own error, and only a successful
            // task reaches task.result.
            return if (task.isComplete) {
                val exception = task.exception
                if (exception != null) {
                    throw exception
                }

                if (task.isCanceled) {
                    throw CancellationException("Task $task was cancelled normally.")
                }

                task.result
            } else {
                // An unfinished task suspends the caller; the continuation is handed to
                // TaskCompletionListener, which is attached with ImmediateExecutor as the
                // listener's executor.
                suspendCancellableCoroutine { cancellableContinuation ->
                    task.addOnCompleteListener(
                        ImmediateExecutor.instance,
                        TaskCompletionListener(cancellableContinuation, 0)
                    )
                }
            }
        }

        @JvmStatic
        fun buildSerialDescriptor(
            serialName: String,
            typeParameters: Array<SerialDescriptorItem>
        ): SimpleSerialDescriptor {
            // Both empty and whitespace-only names are rejected before any builder is created.
            if (serialName.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            val builder = ClassDescriptorBuilder(serialName)
            // The element count comes from the elementNames of the freshly created builder, and
            // the type parameters are copied into a list.
            return SimpleSerialDescriptor(
                serialName,
                DescriptorKinds.primaryKind,
                builder.elementNames.size,
                typeParameters.toList(),
                builder
            )
        }

        // True when both node arrays have the same command types and parameter counts.
        @JvmStatic
        fun nodesMatch(from: Array<PathNode>?, to: Array<PathNode>?): Boolean {
            // A null on either side counts as a mismatch, even when both are null.
            if (from == null || to == null) {
                return false
            }
            if (from.size != to.size) {
                return false
            }
            for (index in from.indices) {
                val fromNode = from[index]
                val toNode = to[index]
                // Only command letters and parameter counts are compared, never the values, so
                // "M0,0L1,1" and "M5,5L9,9" match.
                if (fromNode.type != toNode.type || fromNode.params.size != toNode.params.size) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun closeFinally(autoCloseable: AutoCloseable?, exception: Throwable?) {
            if (autoCloseable != null) {
                if (exception == null) {
                    when (autoCloseable) {
                        is AutoCloseable -> autoCloseable.close()
                        is ExecutorService -> androidx.compose.foundation.text.selection.g_2.e(autoCloseable)
                        is TypedArray -> autoCloseable.recycle()
                        is MediaMetadataRetriever -> autoCloseable.release()
                        is MediaDrm -> autoCloseable.release()
                        is DrmManagerClient -> autoCloseable.release()
                        is ContentProviderClient -> autoCloseable.release()
                        else -> throw IllegalArgumentException()
                    }
                } else {
                    try {
                        // With a pending exception, anything thrown by a_2.E is attached to that
                        // exception as suppressed, so the original error stays the primary one.
                        androidx.compose.ui.focus.a_2.E(autoCloseable)
                    } catch (throwable: Throwable) {
                        exception.addSuppressed(throwable)
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun collectFlowAsStateWithLifecycle(
            helioUtils: Flow<*>,
            initial: Any?,
            lifecycle: androidx.lifecycle.r_2,
            minActiveState: androidx.lifecycle.q,
            context: CoroutineContext
        ): State<Any?> {
            // The collector is remembered under the lifecycle, minimum state, context and flow, so
            // a change to any of them builds a new one; produceState is keyed on the same values
            // and restarts with it.
            val producer = remember(lifecycle, minActiveState, context, helioUtils) {
                LifecycleCollector(lifecycle, minActiveState, context, helioUtils, null, 0)
            }
            @Suppress("UNCHECKED_CAST")
            return produceState(
                initial,
                helioUtils,
                lifecycle,
                minActiveState,
                context,
                producer = producer as suspend ProduceStateScope<Any?>.() -> Unit
            )
        }

        @Composable
        @JvmStatic
        fun collectFlowAsState(screenState: StateFlow<*>): State<*> {
            // The StateFlow's current value is used as the initial state, so the first composition
            // shows it without waiting for collection; q.STARTED is passed as the minimum state
            // with an empty coroutine context.
            val lifecycleOwner = LifecycleLocals.localLifecycleOwner.current
            return collectFlowAsStateWithLifecycle(
                screenState,
                screenState.value,
                lifecycleOwner.lifecycle,
                androidx.lifecycle.q.STARTED,
                EmptyCoroutineContext
            )
        }

        @JvmStatic
        fun loadDrawable(context: Context, drawableResId: Int): Drawable? {
            return j2_2.d().f(context, drawableResId)
        }

        @JvmStatic
        fun setOverlapAnchor(popupWindow: PopupWindow, overlapAnchor: Boolean) {
            // Same pattern as setWindowLayoutType: from API 23 the call goes to d0.p, and older
            // releases set the hidden mOverlapAnchor field through reflection.
            if (Build.VERSION.SDK_INT >= 23) { // Android Marshmallow
                d0.p(popupWindow, overlapAnchor)
            } else {
                if (!mOverlapAnchorResolved) {
                    // Only NoSuchFieldException is caught here; it is logged at info level and
                    // leaves the field null.
                    try {
                        val field = PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                        mOverlapAnchorField = field
                        field.isAccessible = true
                    } catch (e: NoSuchFieldException) {
                        Log.i(
                            "PopupWindowCompatApi21",
                            "Could not fetch mOverlapAnchor field from PopupWindow",
                            e
                        )
                    }
                    // Set even when the lookup failed, so later calls skip the lookup and do
                    // nothing.
                    mOverlapAnchorResolved = true
                }
                val field = mOverlapAnchorField
                if (field != null) {
                    try {
                        // An IllegalAccessException is logged and ignored, leaving the popup's
                        // overlap setting unchanged.
                        field.set(popupWindow, overlapAnchor)
                    } catch (e: IllegalAccessException) {
                        Log.i(
                            "PopupWindowCompatApi21",
                            "Could not set overlap anchor field in PopupWindow",
                            e
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun putBundle(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun putString(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value)
        }

        @JvmStatic
        fun putStringList(bundle: Bundle, key: String, value: List<String>) {
            bundle.putStringArrayList(key, c_2.i0(value))
        }

        @JvmStatic
        fun copyFloatArray(source: FloatArray, newLength: Int): FloatArray {
            // A negative length is rejected before any allocation.
            if (newLength < 0) throw IllegalArgumentException()

            val oldSize = source.size
            if (oldSize < 0) {
                throw ArrayIndexOutOfBoundsException()
            }

            // The copy covers the shorter of the two lengths, and a longer result is padded with
            // zeros: copying [1,2,3] to length 2 gives [1,2], and to length 5 gives [1,2,3,0,0].
            val copyLength = oldSize.coerceAtMost(newLength)
            val result = FloatArray(newLength)
            System.arraycopy(source, 0, result, 0, copyLength)

            return result
        }

        /**
         * Splits the data at each command letter. For example, "M10,20L30,40Z" yields M with
         * [10,20], then L with [30,40], then the trailing Z with no parameters. An empty string
         * gives an empty array, and a lone "M" gives one node.
         */
        @JvmStatic
        fun parseSvgPathData(data: String): Array<PathNode> {
            val result = ArrayList<PathNode>()

            // The command search starts after the first character
            var start = 0
            // Starting the scan at index 1 keeps the leading command letter inside the first chunk
            // instead of treating it as a boundary.
            var end = 1

            // Extract commands and their parameters
            while (end < data.length) {
                // Advances to the next command letter or to the end of the string; everything
                // between belongs to the current command.
                while (end < data.length && !isPathCommand(data[end])) {
                    end++
                }

                val cmdAndParams = data.substring(start, end).trim()

                if (cmdAndParams.isNotEmpty()) {
                    // z and Z close the path and take no numbers. Any other chunk is parsed, and a
                    // NumberFormatException is rethrown together with the text of the chunk that
                    // failed.
                    val params = if (cmdAndParams[0] != 'z' && cmdAndParams[0] != 'Z') {
                        try {
                            parseNumbers(cmdAndParams)
                        } catch (e: NumberFormatException) {
                            throw RuntimeException("error in parsing \"$cmdAndParams\"", e)
                        }
                    } else {
                        FloatArray(0)
                    }

                    result.add(PathNode(cmdAndParams[0], params))
                }

                // The next chunk starts at the command letter just found, and end moves one past
                // it so that letter is not seen as a boundary again.
                start = end
                end++
            }

            // A single command letter left at the end gets a node without parameters
            val type = end - start

            // In the "M10,20L30,40Z" example the loop stops with start on the Z and end one past
            // it, so this branch adds the final node.
            if (type == 1 && start < data.length) {
                result.add(PathNode(data[start], FloatArray(0)))
            }

            return result.toTypedArray()
        }

        private fun parseNumbers(paramString: String): FloatArray {
            // The buffer is sized to the string length, an upper bound on how many numbers it can
            // hold; copyFloatArray trims it to the count actually parsed.
            val result = FloatArray(paramString.length)

            // Index 0 holds the command letter
            var start = 1

            var pointIndex = 0

            // Worked example: "L-1.5.5e-2,3" gives [-1.5, 0.005, 3]. The second dot begins
            // ".5e-2", the minus right after 'e' stays inside the exponent, and the comma ends
            // that number.
            while (start < paramString.length) {
                var end = start
                // afterExponent lets the minus in "e-2" stay part of the number, and seenDot
                // allows a single decimal point per number.
                var afterExponent = false
                var seenDot = false
                var endOfNumber = false
                var nextStartsAtEnd = false

                while (end < paramString.length) {
                    when (paramString[end]) {
                        ' ' -> {
                            afterExponent = false
                            endOfNumber = true
                        }

                        'E', 'e' -> afterExponent = true

                        ',' -> {
                            afterExponent = false
                            endOfNumber = true
                        }

                        '-' -> {
                            // A minus sign starts a new number unless it is the first
                            // character or follows an exponent
                            if (end != start && !afterExponent) {
                                endOfNumber = true
                                nextStartsAtEnd = true
                            }
                            afterExponent = false
                        }

                        '.' -> {
                            // A second dot starts a new number
                            if (!seenDot) {
                                seenDot = true
                            } else {
                                endOfNumber = true
                                nextStartsAtEnd = true
                            }
                            afterExponent = false
                        }

                        else -> afterExponent = false
                    }

                    if (endOfNumber) {
                        break
                    }

                    end++
                }

                // Two separators in a row, such as ", ", leave start equal to end, so no empty
                // string is parsed.
                if (start < end) {
                    val numString = paramString.substring(start, end)
                    result[pointIndex++] = numString.toFloat()
                }

                // The separating '-' or '.' belongs to the next number
                if (nextStartsAtEnd) {
                    start = end
                } else {
                    start = end + 1
                }
            }

            return copyFloatArray(result, pointIndex)
        }

        // Any ASCII letter except the exponent marker 'e'/'E'
        private fun isPathCommand(c: Char): Boolean {
            // (c - 'Z') * (c - 'A') is zero or negative only when c lies between 'A' and 'Z'
            // inclusive; for 'M' it is -13 * 12 = -156. The lowercase range is tested the same
            // way, and 'e'/'E' are excluded so exponents do not split a chunk.
            return ((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E'
        }

        @JvmStatic
        fun copyNodes(source: Array<PathNode>): Array<PathNode> {
            // Each element goes through PathNode's single-argument constructor, so the returned
            // array holds new node objects rather than the source's instances.
            return Array(source.size) { index -> PathNode(source[index]) }
        }

        @JvmStatic
        fun decoderErrorMessage(serialName: String, decoder: c_2): String {
            // The message names the serial name and the runtime simple class name of the decoder
            // that was used.
            return "Cannot deserialize " + serialName + " with '" + decoder::class.simpleName +
                "'. This serializer can only be used with SavedStateDecoder. Use 'decodeFromSavedState' instead."
        }

        @JvmStatic
        fun encoderErrorMessage(serialName: String, encoder: StateEncoder): String {
            // Mirrors decoderErrorMessage for the encoding direction.
            return "Cannot serialize " + serialName + " with '" + encoder::class.simpleName +
                "'. This serializer can only be used with SavedStateEncoder. Use 'encodeToSavedState' instead."
        }

        // Grows by half plus one, or to the next power of two when that is not enough.
        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minimum, as produced when the caller's required size overflowed Int, is
            // rejected.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // For old 10 this gives 16; if the minimum is 40, highestOneBit(39) is 32, which
            // doubled gives 64.
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // Doubling a large power of two can overflow to a negative value, which is clamped to
            // Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @Composable
        @JvmStatic
        fun backHandlerEffect(enabled: Boolean = true, onBack: () -> Unit) {
            // rememberUpdatedState lets the handler, which is remembered once, always call the
            // latest onBack without being rebuilt.
            val currentOnBack = rememberUpdatedState(onBack)

            val backCallback = remember {
                HelioBackHandler(currentOnBack, enabled)
            }

            // This lambda is rebuilt when enabled changes, and SideEffect runs it after each
            // successful composition, so the handler sees the current flag.
            val updateEnabled = remember(backCallback, enabled) {
                androidx.compose.foundation.contextmenu.i(backCallback, enabled)
            }
            @Suppress("UNCHECKED_CAST")
            SideEffect(updateEnabled as () -> Unit)

            // Composing this outside a provider of LocalBackDispatcherOwner throws instead of
            // silently ignoring back presses.
            val backDispatcherOwner = LocalBackDispatcherOwner.current()
                ?: throw IllegalStateException(
                    "No OnBackPressedDispatcherOwner was provided via " +
                        "LocalOnBackPressedDispatcherOwner",
                )
            val backDispatcher = backDispatcherOwner.onBackPressedDispatcher

            val lifecycleOwner = LocalLifecycleOwner.current

            // The registration is rebuilt when the dispatcher, lifecycle owner or handler changes;
            // DisposableEffect is keyed on the owner and dispatcher, so it disposes the old
            // registration and runs the new one when they change.
            val registerCallback = remember(backDispatcher, lifecycleOwner, backCallback) {
                androidx.compose.foundation.m_2(backDispatcher, lifecycleOwner, backCallback, 8)
            }
            @Suppress("UNCHECKED_CAST")
            DisposableEffect(
                lifecycleOwner,
                backDispatcher,
                registerCallback as DisposableEffectScope.() -> DisposableEffectResult
            )
        }

        @Composable
        @JvmStatic
        fun locationPermissionEffect(
            onPermissionGranted: () -> Unit
        ) {
            val locationPermissionState =
                rememberPermissionState(Manifest.permission.ACCESS_COARSE_LOCATION)

            // Two LaunchedEffects follow: the first restarts when this derived value changes and
            // runs task variant 0; the second restarts on any change of the status object and runs
            // variant 1. Both tasks are remembered per state and callback.
            val isGranted = c_2.T(locationPermissionState.status)
            val grantedTask = remember(locationPermissionState, onPermissionGranted) {
                LocationPermissionTask(locationPermissionState, onPermissionGranted, null, 0)
            }
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(isGranted, grantedTask as suspend CoroutineScope.() -> Unit)

            val status = locationPermissionState.status
            val statusTask = remember(locationPermissionState, onPermissionGranted) {
                LocationPermissionTask(locationPermissionState, onPermissionGranted, null, 1)
            }
            @Suppress("UNCHECKED_CAST")
            LaunchedEffect(status, statusTask as suspend CoroutineScope.() -> Unit)
        }

        @Composable
        @JvmStatic
        fun rememberPermissionState(permission: String): PermissionState {
            // Created before the inspection-mode return, so the same remember call runs on both
            // paths.
            val onPermissionResult = remember { ComponentCallbacks(9) }

            // In preview or inspection mode, an a1_2 with GrantedStatus is returned instead of
            // looking up an Activity.
            if (LocalInspectionMode.current) {
                return a1_2(permission, GrantedStatus)
            }

            val context = LocalContext.current

            val permissionState = remember {
                // Unwrap the context until the hosting activity is found
                var current: Context = context
                val activity: Activity
                // Follows baseContext links until an Activity is found; reaching a context that is
                // not a ContextWrapper first, such as the base of an application context, throws.
                while (true) {
                    if (current !is ContextWrapper) {
                        throw IllegalStateException("Permissions should be called in the context of an Activity")
                    }
                    if (current is Activity) {
                        activity = current
                        break
                    }
                    current = current.baseContext
                }
                // The state keeps both the original context and the Activity found by the
                // unwrapping loop.
                PermissionStateHolder(permission, context, activity)
            }

            c_2.b(permissionState, null)

            val onResult = remember(permissionState, onPermissionResult) {
                androidx.compose.foundation.contextmenu.b_2(10, permissionState, onPermissionResult)
            }
            // Results from the launcher are delivered to onResult, which was built from the state
            // and the remembered callbacks object.
            val launcher = CommonHelpers.rememberResultLauncher(u0_2(3), onResult)

            // DisposableEffect is keyed on the state and launcher, so this runs again with the new
            // pair whenever either one changes.
            val attachLauncher = remember(permissionState, launcher) {
                androidx.compose.foundation.contextmenu.b_2(11, permissionState, launcher)
            }
            @Suppress("UNCHECKED_CAST")
            DisposableEffect(
                permissionState,
                launcher,
                attachLauncher as DisposableEffectScope.() -> DisposableEffectResult
            )

            return permissionState
        }

        @JvmStatic
        fun setOnBackPressedDispatcherOwner(view: View, owner: BackDispatcherOwner?) {
            // The owner is stored as a view tag under the AndroidX back-dispatcher-owner id;
            // passing null clears the tag.
            view.setTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }
    }
}
