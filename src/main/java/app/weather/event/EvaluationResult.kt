package app.weather.event

/** Evaluator output: alerts and the updated episode state. */
internal data class EvaluationResult(
    val alerts: List<Alert>,
    val updatedEpisodes: Map<AlertSignature, EpisodeRecord>,
)
