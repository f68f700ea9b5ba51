package app.weather.event

import com.alvenix.helio.domain.models.WeatherForecast
import java.time.LocalDateTime

/** Immutable inputs consumed by the evaluation layer. */
internal data class EvaluationContext(
    val now: LocalDateTime,
    val hourlyForecast: WeatherForecast?,
    val minutely15: Minutely15Data?,
    val currentWeather: CurrentWeatherSnapshot?,
    val temperatureHistory: List<TempSample>,
    val activeEpisodes: Map<AlertCategory, EpisodeRecord>,
    val dismissedRecords: List<DismissedRecord>,
    val thresholds: AlertThresholds,
    val enabledCategories: Set<AlertCategory>,
)
