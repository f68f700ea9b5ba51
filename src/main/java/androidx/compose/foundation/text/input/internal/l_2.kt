/*
 * Adapts static calls to a one-argument function chosen by b. Values 0 and 1 pass the two captured
 * IntRef cells and a PatternMatch to HandwritingGestureApi34, and any other value passes a
 * semantics node, a receiver and an AnnotatedString to CoreTextFieldSemanticsModifierNode.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString

import kotlin.jvm.internal.Ref

import matching.PatternMatch

/**
 * One-argument function whose body is selected by [b]; [c] and [d] hold the captured values.
 */
class l_2(
    val b: Int,
    val c: Any?,
    val d: Any?
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (b) {
            // An IntRef is a mutable holder, so any change the callee makes to c or d can be seen
            // by whoever holds the same refs.
            0 -> HandwritingGestureApi34.a(
                c as Ref.IntRef,
                d as Ref.IntRef,
                p as PatternMatch
            )
            1 -> HandwritingGestureApi34.c(
                c as Ref.IntRef,
                d as Ref.IntRef,
                p as PatternMatch
            )
            else -> CoreTextFieldSemanticsModifierNode.e(
                c as CoreTextFieldSemanticsModifierNode,
                d as SemanticsPropertyReceiver,
                p as AnnotatedString
            )
        }
    }
}
