package screencare.autodim

import java.time.ZonedDateTime

/**
 * toString is overridden to print "At(at=<time>)" instead of the generated form.
 */
data class AutoDimTime(val time: ZonedDateTime) {
    override fun toString() = "At(at=$time)"
}

/** No apply time: with auto-dim off the downloaded update waits for the user (the snackbar). */
object AutoDimNone
