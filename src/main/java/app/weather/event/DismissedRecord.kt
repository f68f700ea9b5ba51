package app.weather.event

import java.time.LocalDateTime

/** Dismissed alert signature with its dismissal and expiry times. */
data class DismissedRecord(
    val signature: AlertSignature,
    val dismissedAt: LocalDateTime,
    val expiresAt: LocalDateTime,
)
