package random;

import app.random.ThreadRandomSource;

import platform.SdkVersion;

/** Bazowy generator liczb losowych. */
public abstract class Random2 {

    public static final DefaultRandom Default = new DefaultRandom();

    // Implementacja wybierana według wersji SDK.
    public static final RandomBase Implementation;

    static {
        Integer sdkVersion = SdkVersion.value;
        // A null SDK version selects ThreadRandomSource. LegacyRandom is used only for a known
        // version below 34.
        Implementation = sdkVersion != null && sdkVersion.intValue() < 34 ? new LegacyRandom() : new ThreadRandomSource();
    }

    public Random2() {
    }

    /** Losuje int z [0, bound). */
    public abstract int nextInt2(int bound);

    public Random2(int ignored) {
    }
}
