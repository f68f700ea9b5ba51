package app.alerts.evaluation

/**
 * A star-projected set, so callers read categories only as Any?.
 */
data class PrefsInputs(val masterEnabled: Boolean, val enabledCategories: Set<*>)
