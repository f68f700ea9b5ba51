package app.forecast.chip

import com.alvenix.helio.domain.models.SunTimes
import com.alvenix.helio.domain.models.WeatherForecast
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Everything the logic layer needs, passed explicitly.
 *
 * @property now             Current date/time.
 * @property weather         Last known forecast (null if no data yet).
 * @property tomorrowSunTimes Sunrise/sunset times for tomorrow.
 * @property appearTime      Chip appear time.
 * @property hideTime        Chip hide time.
 * @property dismissedDate   Date when the chip was last dismissed.
 * @property enabled         Whether the forecast chip is enabled.
 * @property thresholds      Numeric triggers (defaults to [ForecastChipThresholds.DEFAULT]).
 */
data class ForecastContext(
    val now: LocalDateTime,
    val weather: WeatherForecast?,
    val tomorrowSunTimes: SunTimes?,
    val appearTime: LocalTime,
    val hideTime: LocalTime,
    val dismissedDate: LocalDate?,
    val enabled: Boolean,
    val thresholds: ForecastChipThresholds = ForecastChipThresholds.DEFAULT,
)
