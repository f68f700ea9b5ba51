/*
 * Returns a value derived from the context, chosen by kind: the cache directory for 0, otherwise
 * one of three context-taking calls.
 */
package app.lambdas

class ContextLambda0(
    val context: android.content.Context,
    val kind: Int
) : app.ui.lambda.Callback0 {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { context.getCacheDir() }
            1 -> { coil.decode.ImageSources.a(context) }
            2 -> { coil.decode.ImageSources.b(context) }
            else -> { o2.d_2.m(context) }
        }
    }
}
