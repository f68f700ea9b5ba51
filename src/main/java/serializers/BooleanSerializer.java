/*
 * Singleton serializer for booleans: request returns what the decoder yields, write unboxes the
 * value into encodeBoolean, and the descriptor names it kotlin.Boolean with the BOOLEAN kind.
 */
package serializers;

import bridge.Bridge;
import com.google.android.play.core.appupdate.c_2;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptorItem;
import state.Encoder;

public final class BooleanSerializer implements Bridge {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN);

    @Override // bridge.Bridge
    public final Object request(c_2 decoder) {
        return decoder.w();
    }

    @Override // bridge.Bridge
    public final void write(Encoder encoder, Object obj) {
        // A null value throws NullPointerException on unboxing, and a non-Boolean throws
        // ClassCastException.
        encoder.encodeBoolean(((Boolean) obj).booleanValue());
    }

    @Override // bridge.Bridge
    public final SerialDescriptorItem getDescriptor() {
        return descriptor;
    }
}
