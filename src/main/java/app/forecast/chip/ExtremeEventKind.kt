/*
 * Three kinds of extreme weather event, as plain enum constants.
 */
package app.forecast.chip

enum class ExtremeEventKind { THUNDERSTORM, HEAT, SUDDEN_COLD }
