package coil

import android.content.Context
import android.widget.ImageView
import coil.request.Disposable
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.util.CoilUtils

/**
 * Builds a request for [any] that targets this [ImageView], lets [block] configure it
 * and enqueues it on [loader].
 *
 * @see ImageRequest.Builder
 */
fun ImageView.load(any: Any?, loader: ImageLoader = context.imageLoader, block: ImageRequest.Builder.() -> Unit = {}): Disposable {
    // Data and target are set before block runs, so block can replace either of them.
    val requestBuilder = ImageRequest.Builder(context).data(any).target(this)
    block.invoke(requestBuilder)
    // Returns as soon as the request is queued, and the load continues in the background. The
    // Disposable lets callers cancel it.
    return loader.enqueue(requestBuilder.build())
}

/**
 * Builds a request for [any] that targets this [ImageView], lets [block] configure it
 * and enqueues it on [loader].
 *
 * @see ImageRequest.Builder
 */
@Deprecated("Use load.")
fun ImageView.loadAny(any: Any?, loader: ImageLoader = context.imageLoader, block: ImageRequest.Builder.() -> Unit = {}): Disposable {
    val requestBuilder = ImageRequest.Builder(context).data(any).target(this)
    block.invoke(requestBuilder)
    return loader.enqueue(requestBuilder.build())
}

/**
 * Disposes any request associated with this [ImageView].
 */
fun ImageView.dispose() = CoilUtils.dispose(this)

/**
 * Disposes any request associated with this [ImageView].
 */
@Deprecated("Use dispose.")
fun ImageView.clear() = CoilUtils.dispose(this)

/**
 * Null until a request on this view has produced a result.
 */
val ImageView.result: ImageResult? get() = CoilUtils.result(this)

@Deprecated("Use result.")
val ImageView.metadata: ImageResult? get() = CoilUtils.result(this)

/** Get the singleton [ImageLoader]. */
inline val Context.imageLoader: ImageLoader
    get() = Coil.imageLoader(this)
