// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not served here):
// only the members the app calls, keeping the logs, exceptions and collection
// switch it is given so tests can read them back.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public final List<String> logs = new ArrayList<>();
    public final List<Throwable> exceptions = new ArrayList<>();
    /** The last collection switch set, null while none was. */
    public Boolean crashlyticsCollectionEnabled;

    private FirebaseCrashlytics() {
    }

    /** Like Firebase, this needs the default FirebaseApp to be initialized. */
    public static synchronized FirebaseCrashlytics getInstance() {
        if (FirebaseApp.apps.isEmpty()) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        crashlyticsCollectionEnabled = enabled;
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
