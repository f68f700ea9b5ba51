/*
 * A single shared function object whose invocation does nothing.
 */
package ui.lambdas

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
