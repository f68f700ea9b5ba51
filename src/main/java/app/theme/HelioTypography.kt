/*
 * Holds sixteen TextStyle values in one value; as a data class, it supports copy, so one style can
 * be changed while the others are kept.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * Every property is a required val with no default.
 */
data class HelioTypography(
    val clockDigits: TextStyle,
    val clockColon: TextStyle,
    val amPm: TextStyle,
    val dateNumber: TextStyle,
    val dateDayOfWeek: TextStyle,
    val dateMonthYear: TextStyle,
    val sunLabel: TextStyle,
    val sunValue: TextStyle,
    val weatherTemp: TextStyle,
    val weatherTempApparent: TextStyle,
    val weatherTempDegree: TextStyle,
    val weatherDesc: TextStyle,
    val weatherDetail: TextStyle,
    val weatherUpdated: TextStyle,
    val forecastTime: TextStyle,
    val forecastTemp: TextStyle,
)
