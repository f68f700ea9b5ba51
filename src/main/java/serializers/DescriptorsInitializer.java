/*
 * Deferred initializer that computes one of three values for a SerializerOwner, chosen by the
 * variant fixed at construction. Variant 0 returns child serializers, and variant 1 returns a list
 * descriptor built from element descriptors. Any other variant builds the owner's own descriptor
 * from its lazily held descriptor array. Variants 0 and 1 depend on whether the owner has a
 * surrogate serializer.
 */
package serializers;

import app.ui.lambda.Callback0;
import bridge.Bridge;
import descriptors.SerialDescriptorItem;
import serialization.sparsearray.SparseArraySurrogate;
import serialization.sparsearray.SparseArraySurrogateSerializer;

import java.util.ArrayList;

public final class DescriptorsInitializer implements Callback0 {
    public final int variant;
    public final SerializerOwner owner;

    public DescriptorsInitializer(SerializerOwner serializer, int i) {
        this.variant = i;
        this.owner = serializer;
    }

    @Override
    public final Object invoke() {
        ArrayList arrayList;
        SerializerOwner owner = this.owner;
        switch (this.variant) {
            case 0:
                SparseArraySurrogateSerializer surrogate = owner.surrogateSerializer;
                // With a surrogate, the pair is the first SparseArraySurrogate child serializer
                // plus a DerivedClass around the element serializer; without one, the shared empty
                // array is returned.
                return surrogate != null ? new Bridge[]{(Bridge) SparseArraySurrogate.childSerializers[0].getValue(), new DerivedClass(surrogate.elementSerializer)} : SerializerUtils.EMPTY_BRIDGES;
            case 1:
                SparseArraySurrogateSerializer surrogate2 = owner.surrogateSerializer;
                if (surrogate2 != null) {
                    // The single-element array yields a one-item list holding the element
                    // serializer's descriptor.
                    Bridge[] elements = {surrogate2.elementSerializer};
                    int length = elements.length;
                    arrayList = new ArrayList(length);
                    for (int i2 = 0; i2 < length; i2++) {
                        arrayList.add(elements[i2].getDescriptor());
                    }
                } else {
                    // Without a surrogate, createListDescriptor receives null rather than an empty
                    // list.
                    arrayList = null;
                }
                return SerializerUtils.createListDescriptor(arrayList);
            default:
                // The cast throws ClassCastException if descriptors holds any other type; getValue
                // is read on every call of this variant.
                SerialDescriptorItem[] descriptors2 = (SerialDescriptorItem[]) ((s5.g_2) owner.descriptors).getValue();
                return SerializerUtils.createDescriptor(owner, descriptors2);
        }
    }
}
