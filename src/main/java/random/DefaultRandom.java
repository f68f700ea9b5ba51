/*
 * Sends every draw to the shared Random2.Implementation, so all instances use one source. Java
 * serialization writes SerializedDefaultRandom.instance in its place, and direct deserialization
 * is refused, so reading back goes through that proxy.
 */
package random;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Domyślny generator; deleguje do {@link Random2#Implementation}.
 */
public final class DefaultRandom extends Random2 implements Serializable {

    /**
     * Always throws, so a stream that holds this class itself cannot be read.
     */
    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        return SerializedDefaultRandom.instance;
    }

    /** Deleguje do Implementation. */
    @Override
    public final int nextInt2(int bound) {
        return Random2.Implementation.nextInt2(bound);
    }

    /** Losowy double z przedziału prawostronnie otwartego [0.0, until). */
    public final double nextDoubleUntil(double until) {
        RandomBase implementation = Random2.Implementation;
        implementation.getClass();
        boolean atUpperBound = true;
        // Rejects until ≤ 0 and NaN, since the negated test is true for NaN. For example, until =
        // −1 gives "Random range is empty: [0.0, -1.0).".
        if (!(until > 0.0)) {
            Double valueOf = 0.0;
            Double from = until;
            StringBuilder message = new StringBuilder("Random range is empty: [");
            message.append(valueOf);
            message.append(", ");
            message.append(from);
            message.append(").");
            throw new IllegalArgumentException(message.toString().toString());
        }
        double size = until - 0.0;
        if (!Double.isInfinite(size) || Math.abs(0.0) > Double.MAX_VALUE || Math.abs(until) > Double.MAX_VALUE) {
            double result = 0.0 + implementation.nextDouble2() * size;
            // Scaling a draw just below 1 can round up to until. Such a result is replaced by the
            // largest double below until, which keeps the bound exclusive. For until = 2.0, a draw
            // of 0.25 yields 0.5.
            if (!(result >= until)) {
                atUpperBound = false;
            }
            return !atUpperBound ? result : Math.nextAfter(until, Double.NEGATIVE_INFINITY);
        } else {
            // Połowa zakresu, aby uniknąć przepełnienia przy nieskończonej różnicy.
            double nextDouble2 = 0.0 + (implementation.nextDouble2() * ((until / 2) - (0.0 / 2)));
            double result2 = nextDouble2 + nextDouble2;
            if (!(result2 >= until)) {
                atUpperBound = false;
            }
            return !atUpperBound ? result2 : Math.nextAfter(until, Double.NEGATIVE_INFINITY);
        }
    }

    public DefaultRandom() {
        // Random2 ignores the int argument.
        super(0);
    }
}
