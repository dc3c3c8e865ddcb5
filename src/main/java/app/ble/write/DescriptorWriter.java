/*
 * Sets one fixed byte value on a Descriptor; write(Object) casts its argument, so any other type
 * throws ClassCastException.
 */
package app.ble.write;

import app.ble.device.Descriptor;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptorWriter implements ValueWriter {

    private final byte[] bytes;

    public DescriptorWriter(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "value");
        // The array is stored, not copied, so changing it afterwards changes what later writes
        // set.
        this.bytes = bytes;
    }

    @Override
    public void write(Object value) {
        write((Descriptor) value);
    }

    public void write(Descriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        descriptor.setValue(this.bytes);
    }
}
