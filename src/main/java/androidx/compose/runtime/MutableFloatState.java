/*
 * Declares a snapshot-state holder for a float that exposes a primitive accessor pair,
 * getFloatValue and setFloatValue, alongside the boxed getValue and setValue inherited from
 * MutableState. The nested DefaultImpls gives static, deprecated forwarders for the boxed getter
 * and the float setter, each passing the state straight to a helper with no logic of its own.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.AutoboxingStateValueProperty;

@Stable
public interface MutableFloatState extends FloatState, MutableState {
    @Override
    float getFloatValue();

    @Override
    @AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
    Float getValue_2();

    @Override
    Object getValue();

    void setFloatValue(float f);

    @AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
    void setValue(float f);

    @Override
    void setValue(Object obj);

    public final class DefaultImpls {
        @Deprecated
        @AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
        public static Float getValue(MutableFloatState mutableFloatState) {
            return n_2.e(mutableFloatState);
        }

        @Deprecated
        @AutoboxingStateValueProperty(preferredPropertyName = "floatValue")
        public static void setValue(MutableFloatState mutableFloatState, float f) {
            n_2.f(mutableFloatState, f);
        }
    }
}
