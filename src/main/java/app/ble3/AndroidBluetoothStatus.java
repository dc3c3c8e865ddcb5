/*
 * Answers the two BluetoothStatus checks. Whether the adapter is enabled comes from the injected
 * scanner's isEnabled. Connection state is read straight from the Gatt passed in, so the scanner
 * plays no part in that answer.
 */
package app.ble3;

import app.ble.device.BluetoothScanner;
import app.ble.device.Gatt;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidBluetoothStatus implements BluetoothStatus {
    private final BluetoothScanner bluetoothDelegate;

    public AndroidBluetoothStatus(BluetoothScanner bluetoothDelegate) {
        Intrinsics.checkNotNullParameter(bluetoothDelegate, "bluetoothDelegate");
        this.bluetoothDelegate = bluetoothDelegate;
    }

    @Override // app.ble3.BluetoothStatus
    public boolean isGattConnected(Gatt gatt) {
        Intrinsics.checkNotNullParameter(gatt, "gatt");
        return gatt.isConnected();
    }

    @Override // app.ble3.BluetoothStatus
    public boolean isBluetoothEnabled() {
        return this.bluetoothDelegate.isEnabled();
    }
}
