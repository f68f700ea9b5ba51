/*
 * Two precipitation kinds, with rain first in ordinal order.
 */
package app.weather.event

enum class PrecipitationType { RAIN, SNOW }
