/*
 * Bundles stored alert state: the temperature sample history, at most one active episode record
 * per alert category, and the dismissal records.
 */
package app.alerts.evaluation

import app.weather.event.AlertCategory
import app.weather.event.DismissedRecord
import app.weather.event.EpisodeRecord
import app.weather.event.TempSample

data class StateInputs(
    val history: List<TempSample>,
    val activeEpisodes: Map<AlertCategory, EpisodeRecord>,
    val dismissed: List<DismissedRecord>,
)
