/*
 * Forwards every Timber entry except VERBOSE, DEBUG and INFO to Crashlytics as a log line. It also
 * records a non-fatal exception when a Throwable is attached or the level is ERROR.
 */
package app.core

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

internal class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) return
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("$priority/$tag: $message")
        if (t != null) {
            crashlytics.recordException(t)
        } else if (priority == Log.ERROR) {
            crashlytics.recordException(Exception(message))
        }
    }
}
