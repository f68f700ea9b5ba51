/*
 * Singleton serializer for chars: request returns what the decoder yields, write unboxes a
 * Character into encodeChar, and the descriptor is kotlin.Char with the CHAR kind.
 */
package serializers;

import bridge.Bridge;
import com.google.android.play.core.appupdate.c_2;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptorItem;
import state.Encoder;

public final class CharSerializer implements Bridge {
    public static final CharSerializer INSTANCE = new CharSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Char", PrimitiveKind.CHAR);

    @Override // bridge.Bridge
    public final Object request(c_2 decoder) {
        return decoder.x();
    }

    @Override // bridge.Bridge
    public final void write(Encoder encoder, Object obj) {
        // A null value throws NullPointerException on unboxing, and any other type throws
        // ClassCastException.
        encoder.encodeChar(((Character) obj).charValue());
    }

    @Override // bridge.Bridge
    public final SerialDescriptorItem getDescriptor() {
        return descriptor;
    }
}
