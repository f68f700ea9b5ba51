package app.analytics

import app.helio.util.ArrayUtils

/**
 * Immutable snapshot of analytics values.
 */
data class AnalyticsSnapshot(val values: Map<String, String>) {
    /**
     * Computed once on first read, then reused for every later read.
     */
    val json: String by lazy { ArrayUtils.toJson(values) }
}
