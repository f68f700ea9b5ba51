/*
 * Checks the startup prune of dated log files. With the clock fixed on the 10th, trimOlderThan(7)
 * removes the file for the 3rd, keeps those for the 4th and the 10th, and deletes a name that does
 * not parse as a date.
 */
package app.diagnostics

import java.io.File
import java.nio.file.Files
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class LogStoreTest {

    @Test
    fun theStartupPruneKeepsTheLastSixDaysAndDropsNamesThatAreNoDate() = runBlocking {
        val dir = Files.createTempDirectory("logs").toFile()
        val clock = Clock.fixed(Instant.parse("2024-07-10T12:00:00Z"), ZoneOffset.UTC)
        listOf("2024-07-03.jsonl", "2024-07-04.jsonl", "2024-07-10.jsonl", "notes.txt").forEach { File(dir, it).writeText("{}\n") }

        LogStore(dir, clock, Dispatchers.IO) { dir }.trimOlderThan(7)

        assertEquals(listOf("2024-07-04.jsonl", "2024-07-10.jsonl"), dir.list()!!.sorted())
    }
}
