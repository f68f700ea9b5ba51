/*
 * Memoizing supplier that calls its delegate at most once, using double-checked locking on the
 * initialized flag. After the first call it caches the result and drops the delegate. toString
 * shows the delegate before the first call and the cached value after it.
 */
package util.optional;

import com.google.android.gms.internal.measurement.zzjz;

import j$.util.Objects;

public final class LazySupplier implements Supplier {
    public volatile zzjz delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        // The volatile flag lets callers skip the lock after the first call. value is written
        // before initialized is set, so any reader that sees true also sees the value.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    Supplier supplier = this.delegate;
                    // A null delegate throws NullPointerException here; a delegate that throws
                    // leaves initialized false, so the next get retries.
                    Objects.requireNonNull(supplier);
                    Object obj = supplier.get();
                    this.value = obj;
                    this.initialized = true;
                    // Clearing the delegate releases it, and tells toString to show the computed
                    // value instead.
                    this.delegate = null;
                    return obj;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        Object obj = this.delegate;
        if (obj == null) {
            String valueOf = String.valueOf(this.value);
            // After the first call this prints, for example, Suppliers.memoize(<supplier that
            // returned 5>); 25 is the length of the fixed text around the value.
            obj = new StringBuilder(valueOf.length() + 25).append("<supplier that returned ").append(valueOf).append(">").toString();
        }
        String valueOf2 = String.valueOf(obj);
        return sb.append("Suppliers.memoize(").append(valueOf2).append(")").toString();
    }
}
