/*
 * Records HTTP exchanges passing through an OkHttp chain as NetworkLogEntry values while the
 * loggingEnabled flag is true, and otherwise passes requests straight through. intercept times the
 * call and peeks up to 262,144 bytes of the response body without consuming it. It builds the
 * entry with the local buildEntry helper and hands it to NetworkLogStore.runExclusive in a
 * coroutine launched on the injected scope rather than awaited. IOExceptions are logged with no
 * status or body and then rethrown, so callers see the same failure.
 */
package app.diagnostics

import java.io.IOException
import java.time.Clock
import java.time.Instant
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Response

class NetworkLogInterceptor(
    private val loggingEnabled: StateFlow<Boolean>,
    private val repository: NetworkLogStore,
    private val scope: CoroutineScope,
) : Interceptor {

    companion object {
        private val timestampFormatter: DateTimeFormatter = DateTimeFormatter.ISO_INSTANT

        // Most bytes peeked from a response and kept as body text.
        private const val SnapshotMaxBytes = 262_144L
        private const val BodyMaxBytes = 262_144L
    }

    private val clock: Clock = Clock.systemUTC()

    override fun intercept(chain: Interceptor.Chain): Response {
        // The flag is read once per call, so toggling it while a request is in flight does not
        // change how that request is handled.
        if (!loggingEnabled.value) return chain.proceed(chain.request())

        val request = chain.request()
        fun buildEntry(
            durationMs: Long,
            instant: Instant,
            responseCode: Int? = null,
            responseBody: String? = null,
            responseBytes: Long? = null,
            responseTruncated: Boolean = false,
            errorMessage: String? = null,
        ) = NetworkLogEntry(
            ts = timestampFormatter.format(instant),
            method = request.method,
            host = request.url.host,
            path = request.url.encodedPath,
            query = request.url.encodedQuery,
            status = responseCode,
            durationMs = durationMs,
            responseSize = responseBytes,
            responseBody = responseBody,
            truncated = responseTruncated,
            error = errorMessage,
        )

        val startNanos = System.nanoTime()
        val requestInstant = Instant.now(clock)
        try {
            val response = chain.proceed(request)
            val durationMs = (System.nanoTime() - startNanos) / 1_000_000

            val bodySnapshot = response.peekBody(SnapshotMaxBytes).bytes()
            // OkHttp reports -1 for an unknown length, and that case falls back to the snapshot
            // size. Because peekBody caps the snapshot at 262,144 bytes, a length found this way
            // never exceeds the cap and never sets truncated.
            val length = response.body?.contentLength()
                ?.takeIf { it >= 0L }
                ?: bodySnapshot.size.toLong()
            // For example, a body declaring 300,000 bytes stores responseSize 300,000 and
            // truncated true, while the body text holds only the first 262,144 peeked bytes.
            val truncated = length > BodyMaxBytes
            val body = if (truncated && bodySnapshot.size > BodyMaxBytes) {
                bodySnapshot.copyOfRange(0, BodyMaxBytes.toInt()).decodeToString()
            } else {
                bodySnapshot.decodeToString()
            }

            val entry = buildEntry(
                durationMs = durationMs,
                instant = requestInstant,
                responseCode = response.code,
                responseBody = body,
                responseBytes = length,
                responseTruncated = truncated,
            )
            scope.launch { repository.runExclusive(entry) }

            return response
        } catch (e: IOException) {
            val durationMs = (System.nanoTime() - startNanos) / 1_000_000
            val entry = buildEntry(
                durationMs = durationMs,
                instant = requestInstant,
                errorMessage = "${e.javaClass.name}: ${e.message.orEmpty()}",
            )
            scope.launch { repository.runExclusive(entry) }
            throw e
        }
    }
}
