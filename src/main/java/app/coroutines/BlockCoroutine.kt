package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine with its own [CoroutineContext] that calls [block] with [receiver] when first resumed.
 */
internal class BlockCoroutine(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: (Continuation<Any?>, Continuation<Any?>) -> Any?,
    private val receiver: Continuation<Any?>
) : ContinuationImplWithContext(context, completion) {

    /**
     * 0 = not started, 1 = waiting for a suspended block's value, 2 = completed; any later resume
     * throws.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow() // throws if resumed with an exception
                // A non-suspending block's value is returned directly; a suspending one delivers
                // it later at label 1.
                block(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow() // the block's result after it had suspended
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
}
