/*
 * Optional that holds a reference: isPresent is always true, get returns the reference, and
 * equality and hashing delegate to the held object, with the hash offset by a fixed constant.
 */
package util.optional;

public final class PresentOptional extends Optional {
    private static final long serialVersionUID = 0;
    public final Object reference;

    public PresentOptional(Object obj) {
        this.reference = obj;
    }

    @Override
    public Object get() {
        return this.reference;
    }

    @Override
    public boolean isPresent() {
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            // The held reference is dereferenced here and in hashCode, so an instance built with
            // null throws NullPointerException from both; toString prints null instead.
            return this.reference.equals(((PresentOptional) obj).reference);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public String toString() {
        return "Optional.of(" + this.reference + ")";
    }
}
