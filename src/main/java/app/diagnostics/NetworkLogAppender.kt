/*
 * Appends one entry as a JSON line to a per-day file in store.dir, named from the date on
 * store.clock. Errors are logged and dropped, but cancellation is rethrown.
 */
package app.diagnostics

import java.io.File
import java.io.FileWriter
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal suspend fun CoroutineScope.append(store: NetworkLogStore, entry: NetworkLogEntry) {
    try {
        val dateLetter = LocalDate.now(store.clock)
        val file = File(store.dir, "${dateLetter}.jsonl")
        // Append mode keeps earlier lines of the same day, and use closes the writer even when a
        // write fails.
        FileWriter(file, true).use { writer ->
            writer.write(NetworkLogEntry.Companion.gson.toJson(entry))
            writer.write("\n")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Timber.w(t, "NetworkLogStore.append failed")
    }
}
