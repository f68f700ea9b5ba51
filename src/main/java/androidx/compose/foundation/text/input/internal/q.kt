/*
 * A no-argument function that passes its two captured values to one of four static calls chosen by
 * b. Values 0 and 1 go to helpers of the core and decorator modifier nodes, and higher values go
 * to TransformedTextFieldState.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState

import kotlin.jvm.internal.Ref

/**
 * No-argument function whose body is selected by [b]; [c] and [d] hold the captured values.
 */
class q(
    val b: Int,
    val c: Any?,
    val d: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (b) {
            0 -> `TextFieldCoreModifierNode$startCursorJob$1`.c(
                c as TextFieldCoreModifierNode,
                d as Ref.IntRef
            )
            1 -> `TextFieldDecoratorModifierNode$pointerInputNode$1$1`.c(
                c as TextFieldSelectionState,
                d as TextFieldDecoratorModifierNode
            )
            // Branch 2 and the else branch share a receiver but cast d to different transformation
            // types, so a mismatched capture throws when the function is invoked.
            2 -> TransformedTextFieldState.a(
                c as TransformedTextFieldState,
                d as OutputTransformation
            )
            else -> TransformedTextFieldState.c(
                c as TransformedTextFieldState,
                d as CodepointTransformation
            )
        }
    }
}
