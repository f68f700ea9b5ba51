/*
 * Discovers and creates startup components. getInstance lazily builds one shared instance around
 * the application context. discoverComponents keeps each Bundle key whose string value equals the
 * androidx_startup resource string and whose class implements ComponentInitializer, then
 * initializes every discovered class. doInitialize walks dependencies depth-first, caches results
 * in initialized and uses the initializing set to detect cycles. Lookup or creation failures are
 * rethrown wrapped in y_2.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.y_2;
import androidx.startup.R;

import com.google.android.play.core.appupdate.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    public static final Object lock = new Object();
    /**
     * volatile so a thread that reads a non-null instance outside the lock also sees its fields
     * set.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    /**
     * A HashSet, so duplicates collapse and initialization order does not follow the Bundle's key
     * order.
     */
    public final HashSet discovered;
    /**
     * A present key means the component is done, even if create returned null, because containsKey
     * rather than the value is checked.
     */
    public final HashMap initialized;

    public AppInitializer(Context context) {
        appContext = context.getApplicationContext();
        discovered = new HashSet<>();
        initialized = new HashMap<>();
    }

    /**
     * Checks once without the lock for the common case and again inside it, so two threads racing
     * on the first call cannot both construct.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            Object obj = lock;
            synchronized (obj) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle bundle) {
        String startupMarker = appContext.getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet initializing = new HashSet();
                // Keys whose value equals the startup marker name initializer classes.
                for (String key : bundle.keySet()) {
                    if (startupMarker.equals(bundle.getString(key, null))) {
                        Class<?> componentClass = Class.forName(key);
                        if (ComponentInitializer.class.isAssignableFrom(componentClass)) {
                            discovered.add(componentClass);
                        }
                    }
                }
                // Initialization starts only after every key is scanned. A discovered component
                // already built as another's dependency then comes from the cache.
                Iterator it = discovered.iterator();
                while (it.hasNext()) {
                    doInitialize((Class) it.next(), initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new y_2(e);
            }
        }
    }

    /**
     * Example: A lists B and B lists A. A and then B enter initializing, and the nested call for A
     * finds it still there and throws. That IllegalStateException reaches the caller wrapped by
     * each enclosing level's catch.
     */
    public final Object doInitialize(Class component, HashSet initializing) {
        boolean tracing = c_2.S();
        try {
            if (tracing) {
                c_2.e(component.getSimpleName());
            }
            // A component met again while it is still initializing means a dependency cycle.
            if (initializing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            if (!initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // Requires a no-argument constructor; a missing one, or a failing dependency
                    // or create, is caught below and rethrown as y_2.
                    ComponentInitializer componentInitializer = (ComponentInitializer) component.getDeclaredConstructor(null).newInstance(null);
                    List listDependencies = componentInitializer.dependencies();
                    if (!listDependencies.isEmpty()) {
                        Iterator it = listDependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!initialized.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    // create runs only after every listed dependency is in initialized, and the
                    // component leaves initializing only once creation succeeds.
                    Object created = componentInitializer.create(appContext);
                    initializing.remove(component);
                    initialized.put(component, created);
                    return created;
                } catch (Throwable throwable) {
                    throw new y_2(throwable);
                }
            }
            return initialized.get(component);
        } finally {
            // Runs on every exit path, including cycle errors and wrapped failures.
            Trace.endSection();
        }
    }
}
