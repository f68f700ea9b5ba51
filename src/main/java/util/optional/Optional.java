/*
 * Base for an optional value: isPresent is true for PresentOptional unless a subclass overrides
 * it, and get is left to subclasses.
 */
package util.optional;

public abstract class Optional {
    public boolean isPresent() {
        return this instanceof PresentOptional;
    }
    public abstract Object get();
}
