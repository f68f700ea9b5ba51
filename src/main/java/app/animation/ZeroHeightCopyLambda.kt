package app.animation

import androidx.compose.ui.unit.IntSize

// Keeps the height and collapses the width to zero.
internal class ZeroHeightCopyLambda : (IntSize) -> IntSize {
    /**
     * For example, 120x40 becomes 0x40.
     */
    override fun invoke(size: IntSize): IntSize {
        return IntSize(0, size.height)
    }
}
