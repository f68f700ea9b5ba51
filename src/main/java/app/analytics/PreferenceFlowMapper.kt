/*
 * Wraps an upstream flow so that each collection passes its values through one element mapper,
 * chosen by the integer transform code. Every call to collect builds a new wrapper around the
 * downstream collector and collects upstream into it, so separate collections share no mapper
 * instance. Codes 0–14, 16–23 and 25 use ScreenCarePrefsMapper, 15 uses EffectMapper, and 24,
 * 26–28 and every other value use SettingsFlowMapper.
 */
package app.analytics

import app.datastore.SettingsFlowMapper
import app.ui.effects.EffectMapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits the values of [upstream] through the element mapper selected by [transform]. */
class PreferenceFlowMapper(
    val upstream: Flow<Any?>,
    val transform: Int
) : Flow<Any?> {

    /**
     * Suspends for as long as upstream keeps emitting; a failure or cancellation in upstream or in
     * the mapper ends this call too.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The argument handed to each mapper does not follow the branch order. For example,
        // transform 3 passes 6, transform 5 passes 10 and transform 6 passes 9, so renumbering
        // branches changes which mapping runs.
        when (transform) {
            0 -> upstream.collect(ScreenCarePrefsMapper(collector, 0))
            1 -> upstream.collect(ScreenCarePrefsMapper(collector, 1))
            2 -> upstream.collect(ScreenCarePrefsMapper(collector, 2))
            3 -> upstream.collect(ScreenCarePrefsMapper(collector, 6))
            4 -> upstream.collect(ScreenCarePrefsMapper(collector, 7))
            5 -> upstream.collect(ScreenCarePrefsMapper(collector, 10))
            6 -> upstream.collect(ScreenCarePrefsMapper(collector, 9))
            7 -> upstream.collect(ScreenCarePrefsMapper(collector, 11))
            8 -> upstream.collect(ScreenCarePrefsMapper(collector, 12))
            9 -> upstream.collect(ScreenCarePrefsMapper(collector, 13))
            10 -> upstream.collect(ScreenCarePrefsMapper(collector, 14))
            11 -> upstream.collect(ScreenCarePrefsMapper(collector, 15))
            12 -> upstream.collect(ScreenCarePrefsMapper(collector, 16))
            13 -> upstream.collect(ScreenCarePrefsMapper(collector, 17))
            14 -> upstream.collect(ScreenCarePrefsMapper(collector, 18))
            15 -> {
                // A new holder is created for each collection, so whatever EffectMapper keeps in
                // it lasts only for this collect call.
                val carry = Ref.ObjectRef<Any>()
                upstream.collect(EffectMapper(5, carry, collector))
            }
            16 -> upstream.collect(ScreenCarePrefsMapper(collector, 21))
            17 -> upstream.collect(ScreenCarePrefsMapper(collector, 22))
            18 -> upstream.collect(ScreenCarePrefsMapper(collector, 23))
            19 -> upstream.collect(ScreenCarePrefsMapper(collector, 24))
            20 -> upstream.collect(ScreenCarePrefsMapper(collector, 25))
            21 -> upstream.collect(ScreenCarePrefsMapper(collector, 26))
            22 -> upstream.collect(ScreenCarePrefsMapper(collector, 28))
            23 -> upstream.collect(ScreenCarePrefsMapper(collector, 29))
            // Any transform not matched here, including negatives or values above 28, reaches the
            // else branch with argument 4.
            24 -> upstream.collect(SettingsFlowMapper(collector, 0))
            25 -> upstream.collect(ScreenCarePrefsMapper(collector, 20))
            26 -> upstream.collect(SettingsFlowMapper(collector, 1))
            27 -> upstream.collect(SettingsFlowMapper(collector, 2))
            28 -> upstream.collect(SettingsFlowMapper(collector, 3))
            else -> upstream.collect(SettingsFlowMapper(collector, 4))
        }
    }
}
