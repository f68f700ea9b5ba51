/*
 * Supplier that returns the object given at construction, which may be null. Two instances are
 * equal when they hold the same reference or equal objects. hashCode is 31 plus the held object's
 * hash, or 31 for null, and toString prints Suppliers.ofInstance(value).
 */
package util.optional;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0;
    public final Object instance;

    public InstanceSupplier(Object obj) {
        this.instance = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            // Reference equality also covers two nulls; a null held value never equals a non-null
            // one.
            return this.instance == (((InstanceSupplier) obj).instance) || (this.instance != null && this.instance.equals(((InstanceSupplier) obj).instance));
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.instance);
        // The capacity 22 covers exactly the fixed text, 21 characters before the value and one
        // after.
        return new StringBuilder(valueOf.length() + 22).append("Suppliers.ofInstance(").append(valueOf).append(")").toString();
    }
}
