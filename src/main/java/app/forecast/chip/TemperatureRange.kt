package app.forecast.chip

data class TemperatureRange(val min: Float, val max: Float)
