/*
 * Collection descriptor that wraps an element descriptor through SerialDescriptorBase; kind 0 is
 * named kotlin.Array, and any other kind, such as 1 or -1, is named kotlin.collections.ArrayList.
 */
package serializers;

import descriptors.SerialDescriptorItem;

public final class CollectionDescriptor extends SerialDescriptorBase {

    public final int kind;

    public CollectionDescriptor(SerialDescriptorItem serialDescriptorItem, int kind) {
        super(serialDescriptorItem);
        this.kind = kind;
    }

    @Override
    public final String serialName() {
        switch (this.kind) {
            case 0:
                return "kotlin.Array";
            default:
                return "kotlin.collections.ArrayList";
        }
    }
}
