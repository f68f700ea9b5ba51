/*
 * Lays out a horizontally centered digit, a degree child overlapping its right side, and an
 * optional child below it. The digit and degree ids are required: first throws if either is
 * missing.
 */
package app.ui.main

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId

val measurePolicy = MeasurePolicy { measurables, constraints ->
    val adaptiveConstraints = constraints.copy(minWidth = 0, minHeight = 0)

    val digit = measurables.first { it.layoutId == "main_digit" }.measure(adaptiveConstraints)
    val degree = measurables.first { it.layoutId == "main_degree" }.measure(adaptiveConstraints)
    val apparent = measurables.firstOrNull { it.layoutId == "apparent" }
        ?.measure(adaptiveConstraints)

    val finalWidth = constraints.maxWidth
    layout(finalWidth, digit.height + (apparent?.height ?: 0)) {
        fun mainDigitPlacementFunction(
            digit: Placeable,
            degree: Placeable,
            finalWidth: Int,
            apparent: Placeable?
        ) {
            val digitX = (finalWidth - digit.width) / 2
            digit.placeRelative(digitX, 0)

            // E.g. a 90px digit in 300px sits at x 105; 90*0.66 truncates to 59, so the degree
            // sits at 164.
            val degreeX = digitX + (digit.width * 0.66f).toInt()
            degree.placeRelative(degreeX, 0)

            if (apparent != null) {
                val apparentY = digit.height
                apparent.placeRelative(0, apparentY)
            }
        }

        mainDigitPlacementFunction(
            digit,
            degree,
            finalWidth,
            apparent
        )
    }
}
