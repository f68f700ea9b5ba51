/*
 * Singleton serializer for doubles: request boxes the decoder's double, write converts the value
 * into encodeDouble, and the descriptor is kotlin.Double with the DOUBLE kind.
 */
package serializers;

import bridge.Bridge;
import com.google.android.play.core.appupdate.c_2;
import descriptors.PrimitiveKind;
import descriptors.SerialDescriptorItem;
import state.Encoder;

public final class DoubleSerializer implements Bridge {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Double", PrimitiveKind.DOUBLE);

    @Override // bridge.Bridge
    public final Object request(c_2 decoder) {
        return Double.valueOf(decoder.y());
    }

    @Override // bridge.Bridge
    public final void write(Encoder encoder, Object obj) {
        // Any Number is accepted, so an Integer 3 is encoded as 3.0; null throws
        // NullPointerException.
        encoder.encodeDouble(((Number) obj).doubleValue());
    }

    @Override // bridge.Bridge
    public final SerialDescriptorItem getDescriptor() {
        return descriptor;
    }
}
