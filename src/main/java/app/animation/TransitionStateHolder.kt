/*
 * Reads the current and target states live from the source's transitionState on each access. It
 * also holds a settable alignment, an observable size starting at zero and a StateCache.
 */
package app.animation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize
import collection.StateCache
import transitions.TransitionSource

class TransitionStateHolder(
    val source: TransitionSource,
    initialAlignment: Alignment?,
) : AnimatedStateHolder {
    var alignment: Alignment? = initialAlignment
    val currentSize: MutableState<IntSize> = mutableStateOf(IntSize.Zero)
    val stateCache = StateCache()

    override val currentState get() = source.transitionState.currentState

    override val targetState get() = source.transitionState.targetState

    /**
     * Order matters: this is true only when a equals currentState and b equals targetState.
     */
    override fun matchesStates(a: Any?, b: Any?) = a == currentState && b == targetState
}
