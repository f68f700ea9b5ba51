/*
 * Places each placeable at offset (0, 0) in list order, so all of them share the same top-left
 * origin.
 */
package app.animation

import androidx.compose.ui.layout.Placeable

class PlaceAllLambda(
    private val placeables: ArrayList<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        val size = placeables.size
        for (index in 0 until size) {
            with(scope) {
                placeables[index].place(0, 0)
            }
        }
    }
}
