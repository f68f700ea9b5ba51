/*
 * Runs one of many unrelated small actions, chosen by an integer id, against a single target
 * object fixed at construction. The class is itself a no-argument function, so it can be passed
 * wherever a lambda is expected. Each call picks the branch by id, casts the target to the type
 * that branch needs and returns that branch's value. Branches that only change their target return
 * Unit.
 */
package app.actions

import androidx.compose.foundation.contextmenu.d_2
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.text.e_2
import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import androidx.core.view.d0
import androidx.lifecycle.b1_2
import androidx.lifecycle.e1_2
import androidx.lifecycle.q
import androidx.lifecycle.u0_2
import app.analytics.AnalyticsSnapshot
import app.screens.ClickRateLimiter
import app.ui.effects.DrawTarget
import app.ui.effects.ToggleHolder
import app.weather.event.ForecastComparator
import bridge.SerializerBuilder
import coil.decode.BitmapFactoryDecoder
import com.alvenix.helio.data.diagnostics.DiagnosticsPreferencesImpl
import descriptors.ClassDescriptorBuilder
import descriptors.PolymorphicDescriptor
import descriptors.PolymorphicSerializerImpl
import descriptors.SerialDescriptor
import descriptors.SerialKindHolder
import descriptors.StructureKind
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.CoroutineScope
import navigation.NavBackStackEntry
import navigation.NavRouteHolder
import savedstate.NavSavedStateViewModel
import serialization.SerializersModuleHolder
import serializers.SerializerHelpers
import state.SliderStateHolder
import state.job

/**
 * Runs the small action chosen by [actionId] against [target] and returns its result.
 */
class LambdaDispatcher(
    val target: Any?,
    val actionId: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        // Each branch casts target to its own type, so a target of the wrong type for its id
        // throws ClassCastException.
        return when (actionId) {
        10 -> BitmapFactoryDecoder.a(target as BitmapFactoryDecoder)
        11 -> { val node = target as PolymorphicDescriptor; SerializerHelpers.describe(node, node.typeArguments) }
        12 -> ShaderBrushSpan.a(target as ShaderBrushSpan)
        // A click within 1000 ms of the previous one adds to the count, and a slower click
        // restarts it at 1. For example, ten clicks 200 ms apart reach count 10, which resets the
        // count to 0 and runs the action once.
        13 -> { val ctx = target as ClickRateLimiter; val now = System.currentTimeMillis(); ctx.count = if (ctx.count == 0 || now - ctx.lastClickMillis > 1000) 1 else ctx.count + 1; ctx.lastClickMillis = now; if (ctx.count >= 10) { ctx.count = 0; ctx.action() }; Unit }
        // Returns the target unchanged.
        14 -> target
        // Both lifecycle checks run before the view model lookup, so the handle is read only while
        // the entry is added and not destroyed. The NavSavedStateViewModel is fetched from the
        // entry's store owner with the entry's stored factory.
        15 -> { val entry = target as NavBackStackEntry; val entryState = entry.entryState; if (!entryState.isAdded) throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."); if (entryState.lifecycleRegistry.currentState == q.DESTROYED) { throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.") }; (d0.b(entryState.viewModelStoreOwner, entryState.factoryState.value as b1_2, 4).a(NavSavedStateViewModel::class) as NavSavedStateViewModel).savedStateHandle }
        16 -> m_2.i(target as Array<Any?>)
        17 -> job((target as CoroutineScope).coroutineContext)
        // With no settings the value falls back to 0, and otherwise the slider value is read as a
        // Number and widened to Long.
        18 -> { val ctx = target as SliderStateHolder; val settings = ctx.settings; ctx.value = if (settings != null) (settings.sliderValue.value as Number).toLong() else 0L; Unit }
        // Registers a new lifecycle observer tied to the owner with code 0.
        0 -> { val owner = target as AlertContentLambda; owner.lifecycle.addObserver(LifecycleObserverImpl(owner, 0)) }
        1 -> (target as DiagnosticsPreferencesImpl).networkLoggingFlow
        2 -> TextAnnotatedStringNode.e(target as TextAnnotatedStringNode)
        3 -> TextStringSimpleNode.b(target as TextStringSimpleNode)
        4 -> SnapshotStateObserver.b(target as SnapshotStateObserver)
        5 -> u0_2.g(target as e1_2)
        // Flips the stored flag, which must already hold a Boolean.
        6 -> { val ctx = target as ToggleHolder; ctx.checked.value = !(ctx.checked.value as Boolean); Unit }
        7 -> { val ctx = target as DrawTarget; ctx.invalidateDraw(); Unit }
        // Polymorphic serializer: the element count is read from the builder only after
        // builderAction has filled it.
        8 -> { val serializer = target as SerializerBuilder; val serialKind = SerialKindHolder.OPEN; val serialDescriptorArr = arrayOf<SerialDescriptor>(); val builderAction = d_2(serializer, 5); require(!"kotlinx.serialization.Polymorphic".isBlank()) { "Blank serial names are prohibited" }; require(serialKind != StructureKind.CLASS) { "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead" }; val ctx = ClassDescriptorBuilder("kotlinx.serialization.Polymorphic"); builderAction.invoke(ctx); val descriptor = PolymorphicDescriptor("kotlinx.serialization.Polymorphic", serialKind, ctx.elements.size, serialDescriptorArr.toList(), ctx); val holder = serializer.holder as SerializersModuleHolder; PolymorphicSerializerImpl(descriptor, holder) }
        // Entries are sorted before joining, so the resulting hash follows the comparator's order
        // rather than the map's iteration order.
        9 -> { val snapshot = target as AnalyticsSnapshot; snapshot.values.entries.sortedWith(ForecastComparator(12)).joinToString("|", transform = e_2(24)).hashCode().toString() }
        else -> NavRouteHolder(target as String)
        }
    }
}
