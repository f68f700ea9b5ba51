/*
 * Morphs six children between a centred stack and a header over two rows of pairs, driven by an
 * animated State fraction. measure measures each child once, computes both end layouts and sizes
 * the node between them. ForecastPlacementBlock receives those numbers and moves each child with
 * the same interpolate helper. The stack holds a, b, c, d and f in that order; the expanded form
 * puts a on top, b beside c, then e beside f.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

// Interpolates six children between a single column (fraction 0) and three rows (fraction 1).
class ForecastMeasurePolicy(
    private val fraction: State<Float>,
) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Zeroing the minimums lets each child take its natural size instead of being stretched to
        // the parent's minimum, while the maximums still bound it.
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        // Roles follow child order, and at least six children are required or the indexing throws.
        val aPlaceable = measurables[0].measure(loose)
        val bPlaceable = measurables[1].measure(loose)
        val cPlaceable = measurables[2].measure(loose)
        val dPlaceable = measurables[3].measure(loose)
        val ePlaceable = measurables[4].measure(loose)
        val fPlaceable = measurables[5].measure(loose)

        val smallGap = 4.dp.roundToPx()
        val tinyGap = 2.dp.roundToPx()
        val sideGap = 4.dp.roundToPx()

        val collapsedWidth = maxOf(aPlaceable.width, bPlaceable.width, cPlaceable.width, dPlaceable.width, fPlaceable.width)
        // collapsedYs indices 0 to 4 belong to a, b, c, d and f, and the placement block relies on
        // that order.
        val (collapsedYs, collapsedHeight) = computeOffsets(
            smallGap,
            intArrayOf(aPlaceable.height, bPlaceable.height, cPlaceable.height, dPlaceable.height, fPlaceable.height),
        )

        val firstRowHeight = max(bPlaceable.height, cPlaceable.height)
        val secondRowHeight = max(ePlaceable.height, fPlaceable.height)
        // Index 0 is a, 1 the b/c row and 2 the e/f row, and each row is as tall as its taller
        // member.
        val (expandedYs, expandedHeight) = computeOffsets(tinyGap, intArrayOf(aPlaceable.height, firstRowHeight, secondRowHeight))

        val maxWidth = max(
            aPlaceable.width,
            max(
                maxSpacedWidth(sideGap, bPlaceable.width, cPlaceable.width),
                maxSpacedWidth(sideGap, ePlaceable.width, fPlaceable.width),
            ),
        )
        // Centres each row in maxWidth: maxWidth 100, b 30, c 40 and gap 4 give a 74 px row,
        // bStartX 13 and cStartX 47. An empty b leaves c at bStartX.
        val bStartX = (maxWidth - maxSpacedWidth(sideGap, bPlaceable.width, cPlaceable.width)) / 2
        val cStartX = bStartX + (if (bPlaceable.width > 0) bPlaceable.width + sideGap else 0)
        val eStartX = (maxWidth - maxSpacedWidth(sideGap, ePlaceable.width, fPlaceable.width)) / 2
        val fStartX = eStartX + (if (ePlaceable.width > 0) ePlaceable.width + sideGap else 0)

        // Reading fraction.value during measurement makes each change of it remeasure, so the size
        // follows the animation. The block's height argument carries maxWidth, the span it centres
        // a and d in when expanded.
        return layout(
            interpolate(fraction, collapsedWidth, maxWidth),
            interpolate(fraction, collapsedHeight, expandedHeight),
            placementBlock = ForecastPlacementBlock(
                aPlaceable = aPlaceable,
                width = collapsedWidth,
                height = maxWidth,
                startYs = collapsedYs,
                endYs = expandedYs,
                bPlaceable = bPlaceable,
                xB = bStartX,
                h1 = firstRowHeight,
                cPlaceable = cPlaceable,
                xC = cStartX,
                dPlaceable = dPlaceable,
                ePlaceable = ePlaceable,
                xE = eStartX,
                h2 = secondRowHeight,
                fPlaceable = fPlaceable,
                xF = fStartX,
                fraction = fraction,
            ),
        )
    }

    /**
     * interpolate truncates toward zero: 0.5 from 10 to 30 gives 20, and 0.25 from 0 to 10 gives
     * 2.
     */
    companion object {
        // Linear interpolation from start to end by the current fraction.
        fun interpolate(f: State<Float>, start: Int, end: Int): Int =
            (f.value * (end - start) + start).toInt()

        // Width of two items side by side with a gap, or the wider one if either is empty.
        fun maxSpacedWidth(gap: Int, aLen: Int, bLen: Int): Int =
            if (aLen <= 0 || bLen <= 0) maxOf(aLen, bLen) else aLen + gap + bLen

        // Stacks the non-empty sizes with a gap between them; returns each start offset and the total.
        fun computeOffsets(gap: Int, heights: IntArray): Pair<IntArray, Int> {
            // With gap 4, heights 10, 0 and 20 give offsets 0, 10 and 14 and a total of 34.
            val out = IntArray(heights.size)
            var cursor = 0
            var started = false
            for (i in heights.indices) {
                // An empty item takes the current cursor and adds no gap, so hidden children leave
                // no double spacing.
                if (heights[i] <= 0) {
                    out[i] = cursor
                    continue
                }
                if (started) cursor += gap
                out[i] = cursor
                cursor += heights[i]
                started = true
            }
            return Pair(out, cursor)
        }
    }

}
