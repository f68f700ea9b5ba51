/*
 * Wraps an ObjectProvider so that later calls share the first result it stores. of() builds the
 * wrapper, and get() fills the volatile value field under a lock on first use. The delegate is
 * then dropped.
 */
package app.inject;

import javax.inject.Provider;

/** A provider that supplies a singleton, caching its value with a double-checked lock. */
public final class SingletonProvider implements Provider {
    /**
     * Marks value as not yet computed. It is compared by identity, so even a null result counts as
     * computed.
     */
    public static final Object UNINITIALIZED = new Object();

    public volatile ObjectProvider delegate;

    public volatile Object value;

    public static Provider of(ObjectProvider delegate) {
        if ((Object) delegate instanceof SingletonProvider) {
            return delegate;
        }
        SingletonProvider provider = new SingletonProvider();
        provider.value = UNINITIALIZED;
        provider.delegate = delegate;
        return provider;
    }

    @Override
    public final Object get() {
        Object local = value;
        // The fast path reads the volatile field without locking. The second read under the lock
        // catches a value that another thread stored in the meantime.
        if (local == UNINITIALIZED) {
            synchronized (this) {
                local = value;
                if (local == UNINITIALIZED) {
                    local = delegate.get();
                    Object value2 = value;
                    // if value changed underneath, the object graph contains a cycle and cannot be properly constructed
                    if (value2 != UNINITIALIZED && value2 != local) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + value2 + " & "
                                + local + ". This is likely due to a "
                                + "circular dependency.");
                    }
                    value = local;
                    // Releasing the delegate lets it be collected. Later calls take the fast path
                    // and never reach it.
                    delegate = null;
                }
            }
        }
        return local;
    }
}
