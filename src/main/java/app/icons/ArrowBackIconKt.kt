/*
 * Builds a 24 by 24 black, filled vector icon of a left-pointing arrow once and keeps it in a
 * file-private cache, so later calls return that same ImageVector. arrowBack checks cachedIcon
 * first; on a miss it builds one path with no stroke, stores the result and returns it. autoMirror
 * = true lets Compose flip the icon in right-to-left layouts.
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
public fun arrowBack(): ImageVector {

    val current = cachedIcon

    if (current != null) {
        return current
    }

    val builder = ImageVector.Builder(
        name = "AutoMirrored.Filled.ArrowBack",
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
            // The outline runs (20,11), (7.83,11), (13.42,5.41), (12,4), (4,12), (12,20),
            // (13.41,18.59), (7.83,13), (20,13) and back to (20,11), so the arrow's tip sits at
            // (4,12) on the left edge.
            moveTo(
                x = 20.0f,
                y = 11.0f
            )
            horizontalLineTo(x = 7.83f)
            lineToRelative(dx = 5.59f, dy = -5.59f)
            lineTo(x = 12.0f, y = 4.0f)
            lineToRelative(dx = -8.0f, dy = 8.0f)
            lineToRelative(dx = 8.0f, dy = 8.0f)
            lineToRelative(dx = 1.41f, dy = -1.41f)
            lineTo(x = 7.83f, y = 13.0f)
            horizontalLineTo(x = 20.0f)
            verticalLineToRelative(dy = -2.0f)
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
 * Null until the first arrowBack call builds the icon; it is private to this file, so it does not
 * clash with the same-named cache in the other icon file.
 */
private var cachedIcon: ImageVector? = null
