@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlinx.coroutines.sync.SemaphoreSegment

// Creates the next semaphore segment with no pointers yet.
internal object CreateSegmentFunction : (Long, SemaphoreSegment) -> SemaphoreSegment {
    /**
     * This object holds no state, so one instance can serve every segment list.
     */
    override operator fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
