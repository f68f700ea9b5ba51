/*
 * A one-argument function chosen by b. Kinds 0 to 2 pass the flag, a decorator node and an
 * AnnotatedString to TextFieldDecoratorModifierNode. Kind 3 writes accessibility semantics
 * directly.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.text.AnnotatedString

/**
 * One-argument function whose body is selected by [b].
 */
class t_2 : (Any?) -> Any? {
    val b: Int
    val d: Any?
    val c: Boolean

    /**
     * This constructor fixes b at 3, so invoke takes the else branch and reads d as the
     * description String.
     */
    constructor(contentDescription: String, addLiveRegion: Boolean) {
        b = 3
        d = contentDescription
        c = addLiveRegion
    }

    /**
     * kind picks branch 0, 1 or 2, and flag is passed through as the first argument.
     */
    constructor(flag: Boolean, node: TextFieldDecoratorModifierNode, kind: Int) {
        b = kind
        c = flag
        d = node
    }

    override fun invoke(p: Any?): Any? {
        return when (b) {
            0 -> {
                val selection = p as AnnotatedString
                TextFieldDecoratorModifierNode.j(
                    c,
                    d as TextFieldDecoratorModifierNode,
                    selection
                )
            }
            1 -> {
                val string = p as AnnotatedString
                TextFieldDecoratorModifierNode.g(
                    c,
                    d as TextFieldDecoratorModifierNode,
                    string
                )
            }
            2 -> {
                val string = p as AnnotatedString
                TextFieldDecoratorModifierNode.c(
                    c,
                    d as TextFieldDecoratorModifierNode,
                    string
                )
            }
            else -> {
                val receiver = p as SemanticsPropertyReceiver
                val description = d as String
                receiver.contentDescription = description
                // liveRegion is set to Polite only when the flag is true. Otherwise it stays
                // unset, while the description is always written.
                if (c) {
                    receiver.liveRegion = LiveRegionMode.Polite
                }
                Unit
            }
        }
    }
}
