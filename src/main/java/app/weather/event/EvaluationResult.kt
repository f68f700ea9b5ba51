package app.weather.event

/** Evaluator output: alerts and the updated episode state. */
internal data class EvaluationResult(
    val alerts: List<ForecastEntry>,
    val updatedEpisodes: Map<AlertCategory, EpisodeRecord>,
)
