/*
 * Sets the layer's clip only when clip is false and clipProvider returns true. When clip is true,
 * clipProvider is never called.
 */
package app.animation

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsClipLambda(
    private val clip: Boolean,
    private val clipProvider: () -> Boolean,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.clip = !clip && clipProvider.invoke()
    }
}
