/*
 * Singleton serializer for ints: request boxes the decoder's int, write converts the value into
 * encodeInt, and the descriptor is kotlin.Int with the INT kind.
 */
package serializers;

import bridge.Bridge;
import com.google.android.play.core.appupdate.c_2;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptorItem;
import state.Encoder;

public final class IntSerializer implements Bridge {
    public static final IntSerializer INSTANCE = new IntSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT);

    @Override // bridge.Bridge
    public final Object request(c_2 decoder) {
        return Integer.valueOf(decoder.B());
    }

    @Override // bridge.Bridge
    public final void write(Encoder encoder, Object obj) {
        // Any Number is accepted; a Long 4294967297 narrows to its low 32 bits and is encoded as
        // 1.
        encoder.encodeInt(((Number) obj).intValue());
    }

    @Override // bridge.Bridge
    public final SerialDescriptorItem getDescriptor() {
        return descriptor;
    }
}
