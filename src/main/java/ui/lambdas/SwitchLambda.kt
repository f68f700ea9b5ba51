package ui.lambdas

import android.content.Context
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import context.ContextComponent
import okio.ForwardingFileSystem
import okio.Path
import u.y1_2

/**
 * Several one-argument lambdas sharing one class: [kind] selects the body, [captured] is the value it closed over.
 */
class SwitchLambda(private val captured: Any?, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        // The captured function runs only for its effect; its result is dropped and Unit returned.
        0 -> {
            (captured as () -> Any?).invoke()
            Unit
        }
        1 -> (captured as ForwardingFileSystem).onPathResult(o as Path, "listRecursively")
        // Checks identity, not equality: only the captured instance itself prints as "(this)".
        // Null prints as "null".
        2, 3, 4 -> if (o === captured) "(this)" else o.toString()
        5 -> o == captured
        6 -> {
            // Vector holds alpha, L, a, b in Oklab; clamp each to its range before converting.
            val vector = o as AnimationVector4D
            // Color() rejects components outside the color space's range, so overshooting
            // animation values are clamped first.
            val l = vector.v2.coerceIn(0f, 1f)
            val a = vector.v3.coerceIn(-0.5f, 0.5f)
            val b = vector.v4.coerceIn(-0.5f, 0.5f)
            val alpha = vector.v1.coerceIn(0f, 1f)
            // Alpha is v1 in the vector but the last Color argument; the result is converted to
            // the captured color space.
            Color(l, a, b, alpha, ColorSpaces.Oklab).convert(captured as ColorSpace)
        }
        7 -> o != (captured as y1_2).d.value
        8 -> {
            (o as GraphicsLayerScope).alpha = ((captured as State<*>).value as Number).toFloat()
            Unit
        }
        else -> ContextComponent(captured as Context, 0)
    }
}
