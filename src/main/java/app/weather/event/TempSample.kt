/*
 * Pairs a timestamp with a temperature and an apparent temperature value.
 */
package app.weather.event

import java.time.LocalDateTime

data class TempSample(
    val time: LocalDateTime,
    val temperature: Float,
    val apparentTemperature: Float,
) {
    /**
     * Replaces the generated toString, printing the temperature field under the label
     * temperature2m.
     */
    override fun toString(): String {
        return "TempSample(" +
                "time=$time, " +
                "temperature2m=$temperature, " +
                "apparentTemperature=${apparentTemperature})"
    }
}
