/*
 * Collects AutoCloseable resources in insertion order under a lock. While disposed is true, each
 * new one is closed at once instead of being stored.
 */
package app.scope

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {
    /**
     * Volatile, so the unlocked check in addCloseable sees writes from other threads.
     */
    @Volatile private var disposed = false
    private val lock = LockHolder()

    /**
     * Being a set, a second add of the same instance is ignored.
     */
    private val closeables = LinkedHashSet<AutoCloseable>()
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()

    fun addCloseable(closeable: AutoCloseable) {
        if (disposed) {
            closeQuietly(closeable)
            return
        }

        synchronized(lock) {
            closeables.add(closeable)
        }
    }

    companion object {
        /**
         * Null is ignored. Any Exception thrown by close is wrapped in a RuntimeException and
         * rethrown.
         */
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable == null) return

            try {
                closeable.close()
            } catch (e: Exception) {
                throw RuntimeException(e)
            }
        }
    }
}
