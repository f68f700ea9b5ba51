/*
 * Singleton serializer for floats: request boxes the decoder's float, write converts the value
 * into encodeFloat, and the descriptor is kotlin.Float with the FLOAT kind.
 */
package serializers;

import bridge.Bridge;
import com.google.android.play.core.appupdate.c_2;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptorItem;
import state.Encoder;

public final class FloatSerializer implements Bridge {
    public static final FloatSerializer INSTANCE = new FloatSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Float", PrimitiveKind.FLOAT);

    @Override // bridge.Bridge
    public final Object request(c_2 decoder) {
        return Float.valueOf(decoder.A());
    }

    @Override // bridge.Bridge
    public final void write(Encoder encoder, Object obj) {
        // Any Number is accepted; a Double 0.1 is narrowed to the nearest float before encoding.
        encoder.encodeFloat(((Number) obj).floatValue());
    }

    @Override // bridge.Bridge
    public final SerialDescriptorItem getDescriptor() {
        return descriptor;
    }
}
