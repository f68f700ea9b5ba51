/*
 * Contract for storing, listing, pruning and archiving log entries. Every member suspends, so
 * callers need a coroutine.
 */
package app.diagnostics

import java.io.File

/**
 * Keeps the network log that NetworkLogInterceptor writes while diagnostics are on; LogStore
 * (FileNetworkLogStore) holds it as one JSONL file per day.
 */
interface NetworkLogStore {
    suspend fun runExclusive(entry: NetworkLogEntry)

    suspend fun clearAll()

    suspend fun listEntries(): List<LogFileInfo>

    suspend fun deleteOlderThan(days: Int)

    suspend fun logFile(fileName: String): File

    /**
     * The result is nullable, so callers must handle getting no archive.
     */
    suspend fun createArchive(): File?
}
