/*
 * Single-method source of a value; the suppliers here return a fixed instance or compute one once
 * and cache it.
 */
package util.optional;

public interface Supplier {
    Object get();
}
