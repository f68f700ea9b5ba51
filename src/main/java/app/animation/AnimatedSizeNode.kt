/*
 * Measures its single child with the given constraints and reports a layout size. That size is the
 * child's size, unless a transition is set outside lookahead; then it is the value of an animation
 * that the transition builds from two lambdas, each capturing this node and the child's size.
 * targetSize keeps the last size chosen outside lookahead, and onReset sets it back to a_2.a.
 * Placement is handed to PlaceLambda with the child and the reported size.
 */
package app.animation

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import transitions.PendingAnimation

class AnimatedSizeNode : Clock2() {
    var targetSize = IntSize.Zero
    var transition: PendingAnimation? = null
    var animatedSize: State<Any>? = null

    lateinit var stateHolder: TransitionStateHolder

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val placeable: Placeable = measurable.measure(constraints)
        // In lookahead the child's size is reported unchanged and targetSize is left alone.
        val contentSize: IntSize = if (isLookingAhead) {
            IntSize(
                width = placeable.width,
                height = placeable.height,
            )
        } else if (transition == null) {
            IntSize(
                width = placeable.width,
                height = placeable.height,
            ).also {
                targetSize = it
            }
        } else {
            val current = IntSize(
                width = placeable.width,
                height = placeable.height,
            )
            val animation = transition!!.animate(
                SizeSpecLambda(this@AnimatedSizeNode, current),
                TargetSizeLambda(this@AnimatedSizeNode, current),
            )
            val result = animation.value
            // targetSize follows the animated value, not the child's measured size.
            targetSize = animation.value
            result
        }
        return layout(
            contentSize.width,
            contentSize.height,
            placementBlock = PlaceLambda(this@AnimatedSizeNode, placeable, contentSize),
        )
    }

    override fun onReset() {
        super.onReset()
        targetSize = androidx.compose.animation.a_2.a
    }
}
