/*
 * A serialization proxy that resolves on reading to the shared Random2.Default, so every
 * deserialized copy is that one instance.
 */
package random;

import java.io.Serializable;

/** Obiekt zastępczy serializacji generatora {@link Random2#Default}. */
public final class SerializedDefaultRandom implements Serializable {

    private static final long serialVersionUID = 0;

    public static final SerializedDefaultRandom instance = new SerializedDefaultRandom();

    private final Object readResolve() {
        return Random2.Default;
    }
}
