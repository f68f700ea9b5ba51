/*
 * Serializable memoizing supplier: the first get calls the delegate under a lock and caches the
 * result, and later calls return the cache. value and initialized are transient, so only the
 * delegate is serialized. A deserialized copy therefore starts uninitialized and calls the
 * delegate again. Unlike the lazy variant, the delegate is kept after use.
 */
package util.optional;

import com.google.android.gms.internal.measurement.zzjz;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0;
    public final zzjz delegate;
    public transient Object value;
    public transient volatile boolean initialized;

    public MemoizingSupplier(zzjz supplier) {
        this.delegate = supplier;
    }

    @Override
    public final Object get() {
        // Double-checked locking: the volatile flag is set after value is written, so lock-free
        // readers that see true also see the cached result.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next get calls it
                    // again.
                    Object obj = this.delegate.get();
                    this.value = obj;
                    this.initialized = true;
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
        // The initialized flag, not delegate nullness, decides between printing the delegate and
        // printing the cached value.
        if (this.initialized) {
            String valueOf = String.valueOf(this.value);
            obj = new StringBuilder(valueOf.length() + 25).append("<supplier that returned ").append(valueOf).append(">").toString();
        }
        String valueOf2 = String.valueOf(obj);
        return sb.append("Suppliers.memoize(").append(valueOf2).append(")").toString();
    }
}
