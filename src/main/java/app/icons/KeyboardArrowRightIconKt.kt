/*
 * Builds a 24 by 24 black, filled right-pointing chevron icon once and caches it in a file-private
 * variable, so every later call returns the same ImageVector. keyboardArrowRight returns the
 * cached value when set; otherwise it builds a single stroke-less path, stores it and returns it.
 * autoMirror = true lets Compose flip the icon in right-to-left layouts.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

@Suppress(
    "UnusedReceiverParameter",
    "unused",
    "PropertyName",
    "FunctionName",
    "ktlint",
)
public fun keyboardArrowRight(): ImageVector {

    val current = cachedIcon

    if (current != null) {
        return current
    }

    val builder = ImageVector.Builder(
        name = "AutoMirrored.Filled.KeyboardArrowRight",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    )
    val defaultFillType = DefaultFillType
    val color = SolidColor(Color.Black)
    val butt = StrokeCap.Butt
    val bevel = StrokeJoin.Bevel

    return builder.addPath(
        pathData = PathBuilder().apply {
            // The outline runs (8.59,16.59), (13.17,12), (8.59,7.41), (10,6), (16,12), (10,18) and
            // back to the start, so the chevron's tip is at (16,12).
            moveTo(
                x = 8.59f,
                y = 16.59f
            )
            lineTo(x = 13.17f, y = 12.0f)
            lineTo(x = 8.59f, y = 7.41f)
            lineTo(x = 10.0f, y = 6.0f)
            lineToRelative(dx = 6.0f, dy = 6.0f)
            lineToRelative(dx = -6.0f, dy = 6.0f)
            lineToRelative(dx = -1.41f, dy = -1.41f)
            close()
        }.nodes,
        pathFillType = defaultFillType,
        name = "",
        fill = color,
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 1.0f,
        strokeLineCap = butt,
        strokeLineJoin = bevel,
        strokeLineMiter = 1.0f
    ).build().also {
        cachedIcon = it
    }
}

/**
 * Null until keyboardArrowRight first builds the icon.
 */
private var cachedIcon: ImageVector? = null
