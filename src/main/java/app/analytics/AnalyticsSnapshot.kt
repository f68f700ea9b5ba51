package app.analytics

/**
 * Immutable snapshot of analytics values.
 */
data class AnalyticsSnapshot(val values: Map<String, Any>) {
    /**
     * Computed once on first read, then reused for every later read: the entries sorted by key,
     * joined with "|", as the text of that string's hashCode.
     */
    val hash: String by lazy {
        values.entries.sortedBy { it.key }.joinToString("|") { "${it.key}=${it.value}" }.hashCode().toString()
    }
}
