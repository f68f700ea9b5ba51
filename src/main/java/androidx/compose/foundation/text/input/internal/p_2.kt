/*
 * Builds a placement lambda for a layout's placement scope. The first constructor stores a
 * caller-given kind, and kinds 0 and 1 delegate to TextFieldCoreModifierNode with a size, a
 * placeable and a MeasureScope. The second constructor fixes the kind at 2 and places a prefix,
 * the content and an optional trailing placeable itself. The fields mean different things for each
 * constructor: c is either the node or the content placeable, and f is either the MeasureScope or
 * the trailing placeable.
 */
package androidx.compose.foundation.text.input.internal

import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Placement function whose body is selected by [b].
 */
class p_2 : (Any?) -> Any? {
    val b: Int
    val c: Any
    val d: Int
    val e: Placeable
    val f: Any?

    constructor(node: TextFieldCoreModifierNode, size: Int, placeable: Placeable, scope: MeasureScope, kind: Int) {
        b = kind
        c = node
        d = size
        e = placeable
        f = scope
    }

    /**
     * Here e holds the prefix, c holds the content and f holds the nullable trailing placeable.
     */
    constructor(prefix: Placeable, measurable: Placeable, size: Int, trailing: Placeable?) {
        b = 2
        e = prefix
        c = measurable
        d = size
        f = trailing
    }

    override fun invoke(p: Any?): Any? {
        when (b) {
            0 -> {
                val thiz = c as TextFieldCoreModifierNode
                val measure = f as MeasureScope
                val scope = p as Placeable.PlacementScope
                return TextFieldCoreModifierNode.c(
                    thiz,
                    d,
                    e,
                    measure,
                    scope
                )
            }
            1 -> {
                val thiz2 = c as TextFieldCoreModifierNode
                val measure2 = f as MeasureScope
                val scope2 = p as Placeable.PlacementScope
                return TextFieldCoreModifierNode.b(
                    thiz2,
                    d,
                    e,
                    measure2,
                    scope2
                )
            }
        }
        // Centre the prefix and content, then align the optional trailing placeable by baseline.
        val measurable = c as Placeable
        val textPlaceable = f as Placeable?
        val scope = p as Placeable.PlacementScope
        val prefix = e
        val prefixWidth = prefix.width
        val contentWidth = measurable.width
        val totalContentWidth = prefixWidth + contentWidth
        // This uses integer division. Example: with d 100, a prefix 20 wide and content 40 wide, x
        // is 20, so the prefix sits at 20 and the content at 40. Content wider than d gives a
        // negative x.
        val centeredX = (d - totalContentWidth) / 2
        with(scope) { prefix.placeRelative(centeredX, 0) }
        with(scope) { measurable.placeRelative(centeredX + prefix.width, 0) }
        if (textPlaceable != null) {
            // The trailing placeable is right-aligned to the width d.
            val suffixX = d - textPlaceable.width
            var prefixBaseline = prefix.get(FirstBaseline)
            var suffixBaseline = textPlaceable.get(FirstBaseline)
            // A missing FirstBaseline reads as Int.MIN_VALUE, so both heights are used instead and
            // the bottoms line up. Both values are replaced together so their difference stays
            // meaningful.
            if (prefixBaseline == Integer.MIN_VALUE || suffixBaseline == Integer.MIN_VALUE) {
                prefixBaseline = prefix.height
                suffixBaseline = textPlaceable.height
            }
            // Example: a prefix baseline of 30 and a trailing baseline of 20 place the trailing
            // placeable 10 pixels down.
            val centeredY = prefixBaseline - suffixBaseline
            with(scope) { textPlaceable.placeRelative(suffixX, centeredY) }
        }
        return Unit
    }
}
