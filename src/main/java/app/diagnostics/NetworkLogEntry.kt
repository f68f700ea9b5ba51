/*
 * Fields of one logged network request, with its timing, response and error; the companion's gson
 * turns it into JSON for the log file.
 */
package app.diagnostics

import com.google.gson.Gson

data class NetworkLogEntry constructor(
    val ts: String,
    val method: String,
    val host: String,
    val path: String,
    val query: String?,
    val status: Int?,
    val durationMs: Long,
    val responseSize: Long?,
    val responseBody: String?,
    val truncated: Boolean,
    val error: String?,
) {
    companion object {
        /**
         * JvmField makes gson a plain static field with no getter.
         */
        @JvmField
        val gson = Gson()
    }
}
