package app.diagnostics

import java.io.File
import java.io.FileOutputStream
import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * File-based implementation of [NetworkLogStore].
 *
 * Stores one file per calendar day as `YYYY-MM-DD.jsonl` inside a caller-supplied
 * directory. A [Mutex] serialises all file operations.
 *
 * @param dir             Directory where log files are stored.
 * @param clock           Clock used for day-boundary evaluation.
 * @param ioDispatcher    Dispatcher for file I/O.
 * @param cacheDirProvider Called lazily when [createArchive] needs to write the ZIP.
 */
class LogStore(
    private val dir: File,
    private val clock: Clock,
    private val ioDispatcher: CoroutineDispatcher,
    private val cacheDirProvider: () -> File,
) : NetworkLogStore {

    /**
     * Not reentrant: a member that holds the lock must not call another locking member, or it
     * suspends forever.
     */
    private val mutex = Mutex()

    init {
        if (!dir.exists()) dir.mkdirs()
    }

    // A failed write is logged as a warning, not thrown into the interceptor's scope.
    override suspend fun runExclusive(entry: NetworkLogEntry): Unit = try {
        mutex.withLock {
            withContext(ioDispatcher) {
                // The day file comes from the entry's own timestamp in the clock's zone, not from
                // the current time, so an entry stamped just before midnight goes into the
                // previous day's file.
                val fileDate = Instant.parse(entry.ts).atZone(clock.zone).toLocalDate()
                File(dir, "$fileDate.jsonl").appendText(
                    NetworkLogEntry.gson.toJson(entry) + "\n"
                )
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Timber.w(t, "NetworkLogStore.append failed")
    }

    override suspend fun clearAll(): Unit = mutex.withLock {
        withContext(ioDispatcher) {
            // Deletes every file in the directory, not only `.jsonl` files.
            dir.listFiles()?.forEach { it.delete() }
        }
    }

    override suspend fun listEntries(): List<LogFileInfo> {
        return mutex.withLock {
            withContext(ioDispatcher) {
                val files = dir.listFiles() ?: return@withContext emptyList()
                files
                    .filter {
                        it.isFile && it.name.endsWith(".jsonl")
                    }
                    .mapNotNull { file ->
                        val date = runCatching {
                            // Files whose names are not ISO dates are skipped.
                            LocalDate.parse(file.name.removeSuffix(".jsonl"))
                        }.getOrNull() ?: return@mapNotNull null

                        // Each line is one JSON entry; an unreadable file reports 0 records
                        // instead of failing the whole listing.
                        val recordCount = runCatching {
                            file.bufferedReader().useLines { lines ->
                                lines.count()
                            }
                        }.getOrDefault(0)

                        LogFileInfo(
                            name = file.name,
                            date = date,
                            recordCount = recordCount,
                            sizeBytes = file.length(),
                        )
                    }
                    .sortedByDescending { it.date }
            }
        }
    }

    /** Deletes day files dated before the last [days] days. */
    override suspend fun deleteOlderThan(days: Int) {
        require(days >= 1) { "days must be >= 1" }
        mutex.withLock {
            withContext(ioDispatcher) {
                // With days = 1 the cutoff is yesterday, so today's and yesterday's files are kept
                // and older ones are deleted.
                val cutoff = LocalDate.now(clock).minusDays(days.toLong())
                dir.listFiles()?.forEach { file ->
                    if (!file.isFile || !file.name.endsWith(".jsonl")) return@forEach
                    val date = runCatching {
                        LocalDate.parse(file.name.removeSuffix(".jsonl"))
                    }.getOrNull() ?: return@forEach
                    if (date.isBefore(cutoff)) file.delete()
                }
            }
        }
    }

    /**
     * The startup prune: deletes the files not newer than [days] days back (with 7, a file dated
     * exactly 7 days back goes) and those whose name is not a date.
     */
    suspend fun trimOlderThan(days: Int): Unit = mutex.withLock {
        withContext(ioDispatcher) {
            val cutoff = LocalDate.now(clock).minusDays(days.toLong())
            dir.listFiles()?.forEach { file ->
                val date = runCatching { LocalDate.parse(file.name.removeSuffix(".jsonl")) }.getOrNull()
                if (date == null || !date.isAfter(cutoff)) file.delete()
            }
        }
    }

    override suspend fun logFile(fileName: String): File {
        return mutex.withLock {
            withContext(ioDispatcher) {
                // Returns the path whether or not the file exists.
                File(dir, fileName)
            }
        }
    }

    /** Zips all day files into the cache directory; returns null when there is nothing to archive. */
    override suspend fun createArchive(): File? {
        return mutex.withLock {
            withContext(ioDispatcher) {
                val files = dir
                    .listFiles()
                    ?.filter {
                        it.isFile && it.name.endsWith(".jsonl")
                    }
                    .orEmpty()
                if (files.isEmpty()) return@withContext null

                val zipFile = File(cacheDirProvider(), "network_logs.zip")
                // The archive always has the same name, so any earlier copy is replaced.
                zipFile.delete()

                try {
                    ZipOutputStream(FileOutputStream(zipFile)).use { out ->
                        files.forEach { file ->
                            out.putNextEntry(ZipEntry(file.name))
                            file.inputStream().use { it.copyTo(out) }
                            out.closeEntry()
                        }
                    }
                } catch (e: Throwable) {
                    // Removes the partial ZIP so a failed or cancelled run never leaves a
                    // truncated archive behind; the error is then rethrown.
                    zipFile.delete()
                    throw e
                }

                zipFile
            }
        }
    }
}
