/*
 * Flow collector that turns each emitted user preference into the Crashlytics and Analytics
 * collection switches, forcing both off in debug builds.
 */
package app.core;

import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.ktx.Firebase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import timber.log.Timber;

public final class FirebaseCollectionToggle implements FlowCollector {
    public final boolean debug;

    public FirebaseCollectionToggle(boolean debug) {
        this.debug = debug;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value is unboxed, so a null emission throws here before any Firebase call.
        boolean userEnabled = (Boolean) value;
        // Collection is on only for non-debug builds when the user allows it.
        boolean enabled;
        if (!debug && userEnabled) enabled = true;
        else enabled = false;

        // Example: debug=false with user=true gives true, while debug=true gives false whatever
        // the user chose. A failure in either Firebase call is caught and logged as a warning, and
        // the debug log line is then skipped.
        try {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled);
            AnalyticsKt.getAnalytics(Firebase.INSTANCE).setAnalyticsCollectionEnabled(enabled);
            Timber.Forest.d("Firebase collection: " + enabled + " (debug=" + debug + ", user=" + userEnabled + ")");
        } catch (Exception e) {
            Timber.Forest.w(e, "Firebase not available");
        }

        return Unit.INSTANCE;
    }
}
