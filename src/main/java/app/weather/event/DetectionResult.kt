/*
 * Result type of a detection rule; a hit carries the episode's times and details.
 */
package app.weather.event

import java.time.LocalDateTime

/** What a detection rule found: [DefaultOrdering.NONE] (nothing) or a [TriggeredAlert]. */
abstract class DetectionResult

/**
 * Internal, so only this module builds hits; end, intensity, priority and extra may be null.
 */
internal data class TriggeredAlert(
    val eventStartTime: LocalDateTime,
    val eventEndTime: LocalDateTime?,
    val intensity: Intensity?,
    val priority: AlertPriority?,
    val mixed: Boolean,
    val extra: Float?,
) : DetectionResult()
