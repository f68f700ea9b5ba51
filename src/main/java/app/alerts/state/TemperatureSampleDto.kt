package app.alerts.state

/** Stored form of a temperature sample; time is epoch milliseconds. */
data class TemperatureSampleDto(
    val time: Long,
    val temperature: Float,
    val apparentTemperature: Float,
)
