/*
 * Positions the six measured children on each placement pass. Each one moves from its collapsed
 * spot, centred in width, to its expanded spot by the fraction read at placement time. All offsets
 * come precomputed from ForecastMeasurePolicy, so only interpolation happens here.
 */
package app.ui.compose

import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import app.ui.compose.ForecastMeasurePolicy.Companion.interpolate

// Places the six children between their stacked (start) and row (end) positions.
class ForecastPlacementBlock(
    val aPlaceable: Placeable,
    val width: Int,
    val height: Int,
    val startYs: IntArray,
    val endYs: IntArray,
    val bPlaceable: Placeable,
    val xB: Int,
    val h1: Int,
    val cPlaceable: Placeable,
    val xC: Int,
    val dPlaceable: Placeable,
    val ePlaceable: Placeable,
    val xE: Int,
    val h2: Int,
    val fPlaceable: Placeable,
    val xF: Int,
    val fraction: State<Float>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // a stays horizontally centred in both states, and height holds the expanded width.
            aPlaceable.place(
                x = interpolate(fraction, (width - aPlaceable.width) / 2, (height - aPlaceable.width) / 2),
                y = interpolate(fraction, startYs[0], endYs[0])
            )
            // b and c are centred vertically in the first row, whose top is endYs[1] and whose
            // height is h1.
            bPlaceable.place(
                x = interpolate(fraction, (width - bPlaceable.width) / 2, xB),
                y = interpolate(fraction, startYs[1], (h1 - bPlaceable.height) / 2 + endYs[1])
            )
            cPlaceable.place(
                x = interpolate(fraction, (width - cPlaceable.width) / 2, xC),
                y = interpolate(fraction, startYs[2], (h1 - cPlaceable.height) / 2 + endYs[1])
            )
            // d's y never changes; only its x re-centres from width to height.
            dPlaceable.place(
                x = interpolate(fraction, (width - dPlaceable.width) / 2, (height - dPlaceable.width) / 2),
                y = startYs[3]
            )
            // e has no slot in the stack, so it starts centred on d's vertical span and spreads
            // out from there.
            ePlaceable.place(
                x = interpolate(fraction, (width - ePlaceable.width) / 2, xE),
                y = interpolate(fraction, (dPlaceable.height - ePlaceable.height) / 2 + startYs[3], (h2 - ePlaceable.height) / 2 + endYs[2])
            )
            // f uses index 4 of startYs because e is absent from the stack.
            fPlaceable.place(
                x = interpolate(fraction, (width - fPlaceable.width) / 2, xF),
                y = interpolate(fraction, startYs[4], (h2 - fPlaceable.height) / 2 + endYs[2])
            )
        }
    }
}
