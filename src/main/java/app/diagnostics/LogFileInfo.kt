package app.diagnostics

import java.time.LocalDate

/**
 * Metadata for a single log file.
 */
data class LogFileInfo constructor(
    val name: String,
    val date: LocalDate,
    val recordCount: Int,
    val sizeBytes: Long,
)
