// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served here):
// only the members the app calls, keeping every app it is asked to initialize.
package com.google.firebase;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseApp {
    /** The apps initialized in this process, in order; the first is the default one. */
    public static final List<FirebaseApp> apps = new ArrayList<>();

    public final Context context;
    public final FirebaseOptions options;

    private FirebaseApp(Context context, FirebaseOptions options) {
        this.context = context;
        this.options = options;
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (apps) {
            return new ArrayList<>(apps);
        }
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        synchronized (apps) {
            if (!apps.isEmpty()) {
                throw new IllegalStateException("FirebaseApp name [DEFAULT] already exists!");
            }
            FirebaseApp app = new FirebaseApp(context.getApplicationContext(), options);
            apps.add(app);
            return app;
        }
    }
}
