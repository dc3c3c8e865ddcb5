/*
 * Small null-checked accessors over Android characteristic and descriptor values, plus one shared
 * empty byte array.
 */
package app.ble3;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import kotlin.jvm.internal.Intrinsics;

public abstract class GattExtensionsKt {
    /**
     * A zero-length array has no elements to change, so one instance can be handed to every
     * caller.
     */
    private static final byte[] EMPTY_BYTES = new byte[0];

    public static final byte[] descriptorValue(BluetoothGattDescriptor bluetoothGattDescriptor) {
        Intrinsics.checkNotNullParameter(bluetoothGattDescriptor, "<this>");
        return bluetoothGattDescriptor.getValue();
    }

    public static final byte[] characteristicValue(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        Intrinsics.checkNotNullParameter(bluetoothGattCharacteristic, "<this>");
        return bluetoothGattCharacteristic.getValue();
    }

    public static final String characteristicString(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        Intrinsics.checkNotNullParameter(bluetoothGattCharacteristic, "<this>");
        // Decodes the stored value as a string from offset 0; GattCallback uses it only for
        // logging and replaces a null result with empty text.
        return bluetoothGattCharacteristic.getStringValue(0);
    }

    public static final byte[] getEmptyBytes() {
        return EMPTY_BYTES;
    }
}
