package app.animation

import androidx.compose.ui.unit.IntSize

// Keeps the width and collapses the height to zero.
internal class ZeroWidthLambda : (IntSize) -> IntSize {
    /**
     * For example, 120x40 becomes 120x0.
     */
    override fun invoke(size: IntSize): IntSize {
        return IntSize(size.width, 0)
    }
}
