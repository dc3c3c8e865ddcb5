/*
 * Sets one fixed byte value on a Characteristic; write(Object) casts its argument, so any other
 * type throws ClassCastException.
 */
package app.ble.write;

import app.ble.device.Characteristic;

import kotlin.jvm.internal.Intrinsics;

public final class CharacteristicWriter implements ValueWriter {

    private final byte[] bytes;

    public CharacteristicWriter(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "value");
        // The caller's array is stored without a copy, so later changes to it alter what gets
        // written.
        this.bytes = bytes;
    }

    @Override
    public void write(Object value) {
        write((Characteristic) value);
    }

    public void write(Characteristic characteristic) {
        Intrinsics.checkNotNullParameter(characteristic, "characteristic");
        characteristic.setValue(this.bytes);
    }
}
