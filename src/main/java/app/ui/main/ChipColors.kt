package app.ui.main

import androidx.compose.ui.graphics.Color

/** A weather chip's fill and border. */
data class ChipColors(val bg: Color, val border: Color)
