package app.drawable

import android.graphics.drawable.Drawable
import painter.DrawableStatePainter
import painter.intrinsicSizeOf
import painter.mainHandler

/**
 * Drawable callback with three behaviours selected by [kind]: `0` forwards to a
 * [WrapperDrawable]'s own invalidate/schedule methods, `1` forwards to an optional outer
 * [Drawable.Callback], any other value updates a [DrawableStatePainter] and schedules on the main
 * handler.
 */
public class DrawableCallback : Drawable.Callback {
    @JvmField public val kind: Int
    @JvmField public var target: Any? = null

    /**
     * The no-argument form has kind 1 and no target, so every call does nothing until target is
     * set to a Drawable.Callback.
     */
    public constructor() {
        kind = 1
    }

    public constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    private fun detach(drawable: Drawable) {
    }

    override fun invalidateDrawable(dr: Drawable) {
        when (kind) {
            // Kind 0 and kinds other than 1 cast target with no null check, so target must already
            // hold the matching type.
            0 -> (target as WrapperDrawable).invalidateSelf()
            // Kind 1 forwards invalidation and scheduling to the outer callback, if set.
            1 -> (target as Drawable.Callback?)?.invalidateDrawable(dr)
            else -> {
                val painter = target as DrawableStatePainter
                // Each invalidation bumps the count and re-reads the size from the painter's
                // current drawable.
                painter.invalidateCount += 1
                painter.drawableSize = intrinsicSizeOf(painter.drawable)
            }
        }
    }

    /**
     * `when` is in uptime milliseconds, the same base Handler.postAtTime expects.
     */
    override fun scheduleDrawable(dr: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> (target as WrapperDrawable).scheduleSelf(what, `when`)
            1 -> (target as Drawable.Callback?)?.scheduleDrawable(dr, what, `when`)
            else -> mainHandler.postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(dr: Drawable, what: Runnable) {
        when (kind) {
            0 -> (target as WrapperDrawable).unscheduleSelf(what)
            1 -> (target as Drawable.Callback?)?.unscheduleDrawable(dr, what)
            else -> mainHandler.removeCallbacks(what)
        }
    }
}
