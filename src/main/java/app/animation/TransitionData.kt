/*
 * Holds optional fade, slide, size-change and scale specs, plus a hold flag and an effects map,
 * all empty by default.
 */
package app.animation

data class TransitionData constructor(
    val fade: FadeSpec? = null,
    val slide: SlideSpec? = null,
    val changeSize: ChangeSizeSpec? = null,
    val scale: ScaleSpec? = null,
    val hold: Boolean = false,
    val effectsMap: Map<*, *> = emptyMap<Any?, Any?>(),
)
