/*
 * Two status checks: adapter enabled, and one Gatt's connection.
 */
package app.ble3;

import app.ble.device.Gatt;

public interface BluetoothStatus {
    boolean isBluetoothEnabled();

    boolean isGattConnected(Gatt gatt);
}
