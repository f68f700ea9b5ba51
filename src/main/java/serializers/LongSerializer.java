/*
 * Singleton serializer for longs: request boxes the decoder's long, write converts the value into
 * encodeLong, and the descriptor is kotlin.Long with the LONG kind.
 */
package serializers;

import bridge.Bridge;
import com.google.android.play.core.appupdate.c_2;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptorItem;
import state.Encoder;

public final class LongSerializer implements Bridge {
    public static final LongSerializer INSTANCE = new LongSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.LONG);

    @Override // bridge.Bridge
    public final Object request(c_2 decoder) {
        return Long.valueOf(decoder.C());
    }

    @Override // bridge.Bridge
    public final void write(Encoder encoder, Object obj) {
        // Any Number is accepted; a Double 2.9 is truncated toward zero and encoded as 2.
        encoder.encodeLong(((Number) obj).longValue());
    }

    @Override // bridge.Bridge
    public final SerialDescriptorItem getDescriptor() {
        return descriptor;
    }
}
