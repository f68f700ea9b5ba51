/*
 * Runs one of several two-argument callbacks picked by kind, casting the captured object and both
 * arguments to the types that branch expects. The branches log and forward analytics events, pass
 * calls straight through to static helpers, search text for a character set or a list of strings,
 * host composable content, or check that a flow emission stays within its collector's context. The
 * casts are unchecked, so pairing a kind with the wrong captured type fails with
 * ClassCastException on the first invoke.
 */
package app.lambdas

import android.graphics.RectF
import android.os.Bundle
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import app.settings.compose.slotSectionHeader
import app.ui.lambda.Callback2
import com.google.firebase.analytics.FirebaseAnalytics
import com.alvenix.helio.domain.models.WallpaperSlot
import p6.l_2
import p6.s_2
import r6.a1_2
import r6.i1
import r6.k_2
import r6.z0_2
import s5.j_2
import s5.r_2
import timber.log.Timber
import app.dalvelin.v_2
import w5.g_2

class DispatchingLambda2(
    val captured: Any?,
    val kind: Int
) : Callback2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val analytics = captured as FirebaseAnalytics
                val event = p1 as String
                val params = p2 as Map<String, Any?>
                // The entries are appended as " {k=v, ...}" only when params is non-empty, so
                // event "open" with {screen=home} logs "event open {screen=home}", and with no
                // params it logs just "event open".
                Timber.tag("Analytics").d("event %s%s", event, params.entries.takeIf(Collection<*>::isNotEmpty)?.joinToString(", ", " {", "}") { (key, value) -> "$key=$value" }.orEmpty())
                val bundle = Bundle()
                // Null values are skipped, and the five listed types keep their type. Anything
                // else, including a Short or an enum, is stored as its toString() text.
                params.forEach { (key, value) ->
                    when (value) {
                        null -> {}
                        is Boolean -> bundle.putBoolean(key, value)
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Float -> bundle.putFloat(key, value)
                        is Double -> bundle.putDouble(key, value)
                        else -> bundle.putString(key, value.toString())
                    }
                }
                analytics.logEvent(event, bundle)
                r_2.a
            }
            // Kinds 1 and 2 only unpack the captured value and the arguments and return the
            // helper's result unchanged.
            1 -> SnapshotStateObserver.a(captured as SnapshotStateObserver, p1 as Set<Any>, p2 as Snapshot)
            2 -> AndroidParagraph.a(captured as TextInclusionStrategy, p1 as RectF, p2 as RectF)
            3 -> {
                val cs = captured as CharArray
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                val idx = l_2.W(sequence, cs, startIndex, false)
                // A hit is reported with length 1, since one matched character is one position
                // wide. A negative index means no match and gives null.
                if (idx >= 0) j_2(idx, 1) else null
            }
            4 -> {
                val list = captured as List<String>
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // first (index, needle) match, reported as (index, needle length)
                val found: j_2? = run {
                    // A single needle skips the scan loops below and uses one direct search call.
                    if (list.size == 1) {
                        val needle = list[0]
                        val idx = l_2.U(startIndex, 4, sequence, needle)
                        return@run if (idx >= 0) j_2(idx, needle) else null
                    }
                    // A negative start is clamped to 0, and the scan runs up to sequence.length
                    // inclusive. At each position the needles are tried in list order, so the
                    // earliest position wins, and on a tie the needle listed first wins. An empty
                    // list finds nothing and yields null.
                    var i = if (startIndex >= 0) startIndex else 0
                    val last = sequence.length
                    if (sequence is String) {
                        while (i <= last) {
                            val needle = list.firstOrNull { s_2.G(0, i, it.length, it, (sequence as String), false) }
                            if (needle != null) return@run j_2(i, needle)
                            i++
                        }
                    } else {
                        while (i <= last) {
                            val needle = list.firstOrNull { l_2.b0(it, 0, sequence, i, it.length, false) }
                            if (needle != null) return@run j_2(i, needle)
                            i++
                        }
                    }
                    null
                }
                // The matched needle is replaced with its length, so callers get (index, length)
                // as in kind 3.
                found?.let { j_2(it.b, (it.c as String).length) }
            }
            5 -> {
                val state = captured as SnackbarHostState
                val content: @Composable () -> Unit = { SnackbarHost(state) }
                // a composable lambda is invoked with the composer and its change flags
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
                r_2.a
            }
            6 -> {
                val slot = captured as WallpaperSlot
                val content: @Composable () -> Unit = { slotSectionHeader(slot) }
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
                r_2.a
            }
            else -> {
                val collector = captured as v_2
                // p1 is the running count carried between context elements, and the return value
                // is its update, so this branch works as a fold step.
                var stateIndex = p1 as Int
                val element = p2 as g_2
                val key = element.getKey()
                val statefulElement = collector.c.get(key)
                if (key === z0_2.b) {
                    val statefulJob = statefulElement as a1_2?
                    // walk up through scope coroutines to the job that really emits
                    var emissionParentJob: a1_2? = element as a1_2
                    while (emissionParentJob != null) {
                        // The walk stops at the collector's own job or at the first ancestor that
                        // is not a w6.s_2. Only w6.s_2 jobs are stepped through to their parent.
                        if (emissionParentJob === statefulJob || emissionParentJob !is w6.s_2) break
                        emissionParentJob = (i1.c.get(emissionParentJob) as k_2?)?.getParent()
                    }
                    // Throws IllegalStateException when the walk ends anywhere but at the
                    // collector's job, for example in an unrelated coroutine. If the collector has
                    // no job and the walk runs out to null, the check passes.
                    check(emissionParentJob === statefulJob) { "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $statefulJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'" }
                    // The job element adds to the count only when the collector itself has a job.
                    if (statefulJob != null) stateIndex++
                } else if (element !== statefulElement) {
                    // Int.MIN_VALUE marks a mismatching element. Later increments keep the count
                    // negative, far below any element count.
                    stateIndex = Int.MIN_VALUE
                } else {
                    stateIndex++
                }
                stateIndex
            }
        }
    }
}
