/*
 * Wraps captured animated-content arguments as a (Composer, Int) -> Unit function that can be run
 * again later. Each run passes all seven captured values, the given composer and adjusted flags to
 * b_2.a.
 */
package app.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import transitions.TransitionSource

internal class AnimatedContentLambda(
    private val transition: TransitionSource,
    private val contentLambda: Function1<*, *>,
    private val modifier: Modifier,
    private val enterSpec: EnterSpec,
    private val exitSpec: ExitSpec,
    private val sizeSpec: Function2<*, *, *>,
    private val labelLambda: Function3<*, *, *, *>,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is not used. Instead, the captured flags, with the lowest bit
        // set, go through updateChangedFlags.
        val updatedFlags = updateChangedFlags(changed or 1)
        androidx.compose.animation.b_2.a(
            transition,
            contentLambda,
            modifier,
            enterSpec,
            exitSpec,
            sizeSpec,
            labelLambda,
            composer,
            updatedFlags,
        )
    }
}
