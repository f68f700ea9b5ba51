package random;

import java.util.Random;

/** Generator losujący przez obiekt {@link Random}. */
public abstract class RandomBase extends Random2 {

    /** Losuje int z [0, bound). */
    @Override
    public final int nextInt2(int bound) {
        // java.util.Random throws IllegalArgumentException when bound <= 0.
        return getRandom().nextInt(bound);
    }

    /** Losuje double z [0, 1). */
    public final double nextDouble2() {
        return getRandom().nextDouble();
    }

    public abstract Random getRandom();

    public RandomBase() {
        // The argument to Random2(int) is ignored.
        super(0);
    }
}
