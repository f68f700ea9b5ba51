package app.alerts.evaluation

/**
 * Star-projected types, so callers read elements only as Any?.
 */
data class StateInputs(
    val history: List<*>,
    val activeEpisodes: Map<*, *>,
    val dismissed: List<*>,
)
