package app.coroutines

import kotlin.coroutines.Continuation

/**
 * Restricted coroutine that calls [block] with [receiver] when first resumed.
 */
internal class RestrictedBlockCoroutine(
    private val block: (Continuation<Any?>, Continuation<Any?>) -> Any?,
    completion: Continuation<Any?>,
    private val receiver: Continuation<Any?>,
) : RestrictedContinuation(completion) {

    /**
     * 0 = not started, 1 = block called and may have suspended, 2 = completed; any resume after
     * that throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow() // throws if resumed with an exception
                // If block suspends, its eventual value resumes this coroutine as result with
                // label 1.
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow() // the block's result after it had suspended
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
