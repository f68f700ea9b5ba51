/*
 * Prunes the network diagnostics log store at startup, logging a warning on failure.
 */
package app.core

import app.diagnostics.LogStore
import com.alvenix.helio.di.DiagnosticsBootstrapEntryPoint
import timber.log.Timber

internal suspend fun pruneDiagnosticsOnStartup(entryPoint: DiagnosticsBootstrapEntryPoint) {
    // The cast to LogStore is inside the try, so a type mismatch is logged too.
    try {
        (entryPoint.networkLogStore() as LogStore).trimOlderThan(7)
    } catch (e: Throwable) {
        Timber.w(e, "Diagnostics prune failed on startup")
    }
}
