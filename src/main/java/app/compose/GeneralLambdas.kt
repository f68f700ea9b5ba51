/*
 * Implements many unrelated single-argument lambdas in one Callback1, and the caseIndex fixed at
 * construction chooses which body invoke runs. Each case casts p1 to the type it expects, so an
 * argument of the wrong type for the configured case fails at the cast. The cases cover semantics
 * roles, fraction mapping, credits list content, context unwrapping, navigation lookups, enter and
 * exit transitions, seek bookkeeping for an animation holder, and conversions between
 * AnimationValue and Int, Float or Dp.
 */
package app.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.u0_2
import app.animation.ScreenState
import app.animation.ScreenStateImpl
import app.animation.Transitions
import app.animation.spec.AnimationSpecs
import app.animation.spec.AnimationValue
import app.animation.spec.FrameState
import app.animation.spec.ObserverHolder
import app.animation.spec.SliderStateHolder
import app.navigation.NavBackStackEntryFactory
import app.navigation.NavBackStackState
import app.navigation.compose.ComposeDestination
import app.navigation.compose.EntryViewModel
import app.ui.lambda.Callback0
import app.ui.lambda.Callback1
import app.ui.settings.about.CreditsComposables
import backdrop.BackgroundCatalog
import kotlin.math.roundToLong

/**
 * Single-argument lambda bodies, selected by [caseIndex].
 */
class GeneralLambdas(val caseIndex: Int) : Callback1 {
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Cases 0 to 2 mark the node as a button for accessibility, and case 3 marks it as a
        // switch; each returns Unit.
        0 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        1 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        2 -> { (p1 as SemanticsPropertyReceiver).role = Role.Button; Unit }
        3 -> { (p1 as SemanticsPropertyReceiver).role = Role.Switch; Unit }
        // Cases 4 and 6 mirror a fraction, so 0.3 becomes 0.7, while case 5 passes the value
        // through unchanged.
        4 -> 1f - (p1 as Float)
        5 -> p1 as Float
        6 -> 1f - (p1 as Float)
        // Emits the credits list: three license entries, a section header, then one card per
        // background attribution in the catalog's sorted order.
        7 -> {
            (p1 as LazyListScope).apply {
                item { CreditsElement("Apache 2.0", "https://spdx.org/licenses/", "Apache Software Foundation") }
                item { CreditsElement("GPL 3", "https://spdx.org/licenses/", "GNU project") }
                item { CreditsElement("MIT", "https://spdx.org/licenses/", "Massachusetts Institute of Technology") }
                item { CreditsComposables.SectionHeader() }
                val photoAttributions = BackgroundCatalog.sortedBackgrounds
                items(photoAttributions) { attribution ->
                    PhotoAttributionCards(photoAttribution = attribution)
                }
            }
            Unit
        }
        // Capitalizes only the first character, so "settings" becomes "Settings"; an empty string
        // comes back empty.
        8 -> (p1 as String).replaceFirstChar { it.uppercase() }
        9 -> { p1 as Boolean; Unit }
        10 -> p1 == null
        // Cases 11 and 12 unwrap one ContextWrapper level and return its base context; a Context
        // that is not a wrapper yields null.
        11 -> { (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null } }
        12 -> { (p1 as Context).let { if (it is ContextWrapper) it.baseContext else null } }
        13 -> { p1 as n1.c_2; NavBackStackState() }
        14 -> (p1 as r1.n_2).d
        15 -> {
            val node = p1 as r1.n_2
            // Looks up the start node by startId only when the node is a NavBackStackEntryFactory;
            // any other node yields null.
            if (node is NavBackStackEntryFactory) node.nodes.find(node.nodes.startId) else null
        }
        16 -> p1 as? r6.s_2
        17 -> EntryViewModel(u0_2.b(p1 as n1.c_2))
        // Cases 18 and 20 build enter and exit transitions from a duration spec of 700, using the
        // state only for its cast.
        18 -> { p1 as ScreenState; Transitions.enter(AnimationSpecs.durationSpec(700)) }
        19 -> {
            val destination = ((p1 as ScreenStateImpl).state() as r1.d_2).c as ComposeDestination
            // The hierarchy is walked, but nothing is taken from it.
            for (node in o2.d_2.p(destination)) {
            }
            null
        }
        20 -> { p1 as ScreenState; Transitions.exit(AnimationSpecs.durationSpec(700)) }
        21 -> (p1 as r1.d_2).g
        22 -> { p1 as FrameState; Unit }
        23 -> {
            val holder = p1 as SliderStateHolder
            val previousDuration = holder.duration
            // The duration is read before and after the observed reads, so the seek is adjusted
            // only when the duration actually changed.
            ObserverHolder.stateObserver.observeReads(holder, ObserverHolder.onChanged, holder.readDuration)
            val newDuration = holder.duration
            if (previousDuration != newDuration) {
                val seek = holder.seek
                if (seek != null) {
                    // A seek that has already run past the new duration is finished; otherwise it
                    // takes the new duration.
                    if (seek.elapsed > newDuration) {
                        holder.finishSeek()
                    } else {
                        seek.duration = newDuration
                        if (seek.target == null) {
                            // Without a target, the remaining time is recomputed from progress:
                            // progress 0.25 with duration 400 gives remaining 300.
                            seek.remaining = ((1.0 - seek.progress.get(0)) * holder.duration).roundToLong()
                        }
                    }
                } else if (newDuration != 0L) {
                    // When no seek is running, a nonzero new duration starts one; a change to zero
                    // starts nothing.
                    holder.startSeek()
                }
            }
            Unit
        }
        24 -> { (p1 as Callback0).invoke(); Unit }
        25 -> AnimationValue(p1 as Float)
        26 -> AnimationValue((p1 as Int).toFloat())
        // Converts back by truncation toward zero, so 2.9 becomes 2.
        27 -> (p1 as AnimationValue).value.toInt()
        // Case 28 and the else branch convert between Dp and AnimationValue through the raw dp
        // value.
        28 -> AnimationValue((p1 as Dp).value)
        else -> Dp((p1 as AnimationValue).value)
    }
}
