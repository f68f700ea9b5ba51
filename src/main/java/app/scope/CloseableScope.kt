/*
 * Closing the scope cancels the Job in its context, if there is one, so the scope can go wherever
 * an AutoCloseable is expected.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() = coroutineContext.cancel()
}
