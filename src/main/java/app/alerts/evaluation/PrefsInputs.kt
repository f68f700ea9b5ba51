/*
 * Carries the master alert switch and the set of enabled alert categories.
 */
package app.alerts.evaluation

import app.weather.event.AlertCategory

data class PrefsInputs(val masterEnabled: Boolean, val enabledCategories: Set<AlertCategory>)
