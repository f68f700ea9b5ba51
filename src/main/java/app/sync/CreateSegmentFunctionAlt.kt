@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlinx.coroutines.sync.SemaphoreSegment

// Creates the next semaphore segment with no pointers yet.
internal object CreateSegmentFunctionAlt : (Long, SemaphoreSegment) -> SemaphoreSegment {
    /**
     * This object holds no state. Each call returns a new segment linked after prev.
     */
    override operator fun invoke(id: Long, prev: SemaphoreSegment): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
