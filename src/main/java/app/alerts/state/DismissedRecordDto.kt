/*
 * Stored JSON form of a dismissal: its signature key, plus its dismissal and expiry times.
 */
package app.alerts.state

data class DismissedRecordDto(
    val signatureRaw: String,
    val dismissedAtMs: Long,
    val expiresAtMs: Long,
)
